/*
 * Wraps a Preferences flow as a Boolean flow with a missing-key fallback of systemDefault. That
 * fallback is fixed at construction and handed to DarkModeMapCollector on every collect.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DarkModeFlowMap(
    private val upstream: Flow<Preferences>,
    private val systemDefault: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DarkModeMapCollector(collector, systemDefault))
    }
}
