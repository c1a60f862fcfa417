/*
 * Reads the selected map engine and the provider config from MapRepository as lifecycle-aware
 * state and combines them into a MapEngineSelection. Until each flow emits, the selection shows
 * OSM and MapProviderConfig.default(). Picking an engine starts a repository write in the
 * composition's coroutine scope. The new choice reaches the UI only after selectedMapEngineFlow
 * emits it.
 */
package com.norreza.app.map.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.data.repository.MapRepository
import com.norreza.app.map.presentation.MapEngineType
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
internal fun rememberMapEngineSelection(): MapEngineSelection {
    val mapRepository: MapRepository = koinInject()
    val scope = rememberCoroutineScope()
    val selectedEngine by mapRepository.selectedMapEngineFlow().collectAsStateWithLifecycle(
        initialValue = MapEngineType.OSM,
    )
    val providerConfig by mapRepository.mapProviderConfigFlow().collectAsStateWithLifecycle(
        initialValue = MapProviderConfig.default(),
    )

    // Keyed on scope and repository, so the same lambda instance survives recomposition. The write
    // is cancelled if this composable leaves composition before it finishes.
    val onSelectProvider: (MapEngineType) -> Unit = remember(scope, mapRepository) {
        { engine: MapEngineType ->
            scope.launch { mapRepository.setSelectedMapEngine(engine) }
        }
    }

    return MapEngineSelection(
        selectedEngine = selectedEngine,
        availableEngines = providerConfig.enabledEngines,
        isSelectionLocked = providerConfig.isSelectionLocked,
        providerConfig = providerConfig,
        onEngineSelected = onSelectProvider,
    )
}
