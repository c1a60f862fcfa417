/*
 * Exposes a Boolean view of a Preferences flow. Nothing runs until collect, which collects
 * upstream once per call through BiometricOfferShownMapCollector.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BiometricOfferShownFlowMap(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BiometricOfferShownMapCollector(collector))
    }
}
