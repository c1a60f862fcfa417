/*
 * Turns a flow of Preferences into a Boolean flow. Each collect call subscribes to upstream and
 * lets BiometricEnabledMapCollector map every emission.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BiometricEnabledFlowMap(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BiometricEnabledMapCollector(collector))
    }
}
