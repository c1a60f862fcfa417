/*
 * Chooses the text shown for a map engine. The provider config's name is used when it has one;
 * otherwise a bundled string resource for the engine type is used.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.runtime.Composable

import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.data.model.displayName
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_provider_mapir
import com.norreza.app.map.generated.resources.map_provider_osm
import com.norreza.app.map.presentation.MapEngineType

import org.jetbrains.compose.resources.stringResource

@Composable
fun mapEngineLabel(
    engine: MapEngineType,
    providerConfig: MapProviderConfig,
): String {
    // The fallback runs only when displayName returns null, so a non-null name from the config is
    // always shown in place of the bundled string.
    return providerConfig.displayName(engine) ?: defaultMapEngineLabel(engine)
}

@Composable
private fun defaultMapEngineLabel(type: MapEngineType): String {
    return when (type) {
        MapEngineType.OSM -> stringResource(Res.string.map_provider_osm)
        MapEngineType.MAPIR -> stringResource(Res.string.map_provider_mapir)
    }
}
