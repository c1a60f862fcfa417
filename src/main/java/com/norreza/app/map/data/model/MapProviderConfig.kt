/*
 * Holds the map-provider settings and works out which map engine is actually used. The derived
 * values (the forced engine parsed from its key and the enabled engines) come from the serialized
 * fields, and resolveEffectiveEngine weighs them against the user's choice.
 */
package com.norreza.app.map.data.model

import com.norreza.app.map.presentation.MapEngineType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapProviderConfig(
    val providers: MapProvidersConfig = MapProvidersConfig(),
    @SerialName("forced_engine") val forcedEngine: String? = null,
) {
    /**
     * Computed once at construction; a null or unrecognized key gives null, so nothing is locked.
     */
    val forcedEngineType: MapEngineType? = mapEngineFromApiKey(forcedEngine)

    val enabledEngines: List<MapEngineType> = MapEngineType.entries.filter { engine ->
        when (engine) {
            MapEngineType.OSM -> providers.osm.enabled
            MapEngineType.MAPIR -> providers.mapir.enabled
        }
    }

    val isSelectionLocked: Boolean get() = forcedEngineType != null

    companion object {
        fun default(): MapProviderConfig = MapProviderConfig(
            providers = MapProvidersConfig(
                osm = MapProviderEntry(enabled = true, name = "نقشه ۱"),
                mapir = MapProviderEntry(enabled = true, name = "نقشه ۲"),
            ),
            forcedEngine = null,
        )
    }
}

/**
 * Returns null for a blank name, so callers can supply their own label.
 */
fun MapProviderConfig.displayName(engine: MapEngineType): String? = when (engine) {
    MapEngineType.OSM -> providers.osm.name
    MapEngineType.MAPIR -> providers.mapir.name
}?.takeIf { it.isNotBlank() }

fun resolveEffectiveEngine(userSelection: MapEngineType, config: MapProviderConfig): MapEngineType {
    val locked = config.forcedEngineType
    // A forced engine wins only if it is also enabled; a forced OSM with OSM disabled falls
    // through to the user's selection.
    if (locked != null && locked in config.enabledEngines) return locked
    if (userSelection in config.enabledEngines) return userSelection
    // With no engine enabled, OSM is returned anyway.
    return config.enabledEngines.firstOrNull() ?: MapEngineType.OSM
}

fun MapEngineType.toApiKey(): String = when (this) {
    MapEngineType.OSM -> "osm"
    MapEngineType.MAPIR -> "mapir"
}

fun mapEngineFromApiKey(key: String?): MapEngineType? = when (key?.lowercase()) {
    "osm" -> MapEngineType.OSM
    "mapir" -> MapEngineType.MAPIR
    else -> null
}
