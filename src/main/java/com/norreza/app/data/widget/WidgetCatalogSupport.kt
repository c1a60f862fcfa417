/*
 * Answers whether a device model supports listen mode or engine stop by looking up that model's
 * command catalog in the screen snapshot cache and checking for one command code. Both checks
 * share one loader, and a blank slug or a null catalog gives false rather than an error.
 */
package com.norreza.app.data.widget

import com.norreza.app.data.local.cache.ScreenCacheKeys
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.getTyped
import com.norreza.app.data.model.GpsDeviceCatalogResponse

object WidgetCatalogSupport {
    suspend fun supportsListenMode(
        screenSnapshotCache: ScreenSnapshotCache,
        modelSlug: String?,
    ): Boolean {
        val catalog = loadCatalog(screenSnapshotCache, modelSlug) ?: return false
        // For example, a catalog whose only command code is "STOP" gives false here but true in
        // supportsEngineStop.
        return catalog.commands.any { it.code == TRACK_MODE_CODE }
    }

    suspend fun supportsEngineStop(
        screenSnapshotCache: ScreenSnapshotCache,
        modelSlug: String?,
    ): Boolean {
        val catalog = loadCatalog(screenSnapshotCache, modelSlug) ?: return false
        return catalog.commands.any { it.code == STOP_CODE }
    }

    private const val TRACK_MODE_CODE: String = "TRACK_MODE"
    private const val STOP_CODE: String = "STOP"

    // Reads the cached command catalog for the model; no slug means no catalog.
    private suspend fun loadCatalog(
        screenSnapshotCache: ScreenSnapshotCache,
        modelSlug: String?,
    ): GpsDeviceCatalogResponse? {
        if (modelSlug.isNullOrBlank()) {
            return null
        }
        return screenSnapshotCache.getTyped<GpsDeviceCatalogResponse>(
            ScreenCacheKeys.commandsCatalog(modelSlug),
            GpsDeviceCatalogResponse.serializer(),
        )
    }
}
