/*
 * Holds the osm and mapir provider entries; either one missing from input becomes an enabled
 * entry.
 */
package com.norreza.app.map.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MapProvidersConfig(
    val osm: MapProviderEntry = MapProviderEntry(enabled = true),
    val mapir: MapProviderEntry = MapProviderEntry(enabled = true)
)
