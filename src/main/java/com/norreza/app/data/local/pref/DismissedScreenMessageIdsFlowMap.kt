/*
 * Presents a Preferences flow as a flow of string sets. Each collect subscribes to upstream and
 * routes every snapshot through DismissedScreenMessageIdsMapCollector.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DismissedScreenMessageIdsFlowMap(
    private val upstream: Flow<Preferences>,
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(DismissedScreenMessageIdsMapCollector(collector))
    }
}
