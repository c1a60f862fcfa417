package com.norreza.app.map.platform

import com.norreza.app.map.data.model.MapProviderConfig

/**
 * Calls initMapPlatform only when the mapir API key is present and not blank; otherwise the
 * existing configuration is left as it is.
 */
fun applyMapProviderKeys(config: MapProviderConfig) {
    val mapirApiKey = config.providers.mapir.apiKey?.takeIf { it.isNotBlank() }
    mapirApiKey?.let { initMapPlatform(it) }
}
