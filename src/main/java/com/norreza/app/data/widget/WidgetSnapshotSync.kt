/*
 * Refreshes the widget snapshot for one device with live data. syncLive stops early unless tokens
 * are valid and a device can be found. It then makes sure a Traccar token exists and fetches the
 * device's status and speed from the remote source. Each remote call is retried once after a
 * forced token refresh. The results, plus a listen-mode flag looked up in the screen cache by the
 * device model, are passed to WidgetSnapshotUpdater, which stores and publishes them.
 */
package com.norreza.app.data.widget

import com.norreza.app.common.Either
import com.norreza.app.data.datasource.TraccarRemoteDataSource
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.token.TokenManager
import com.norreza.app.data.token.TraccarTokenRefresher
import kotlinx.coroutines.flow.first

/**
 * `WidgetSnapshotSync` retrieves live device status from the remote API and updates the widget snapshot.
 */
class WidgetSnapshotSync(
    private val preferencesManager: PreferencesManager,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val traccarRemoteDataSource: TraccarRemoteDataSource,
    private val traccarTokenRefresher: TraccarTokenRefresher,
    private val tokenManager: TokenManager,
    private val widgetSnapshotUpdater: WidgetSnapshotUpdater,
    private val screenSnapshotCache: ScreenSnapshotCache,
) {
    suspend fun syncLive(): Boolean {
        if (!tokenManager.hasValidTokens()) {
            return false
        }

        // The selected device id wins; otherwise the first device in the first list the local flow
        // emits is used, and an empty list ends the sync with false.
        val deviceId =
            preferencesManager.getSelectedDeviceId()
                ?: deviceLocalDataSource.devicesFlow().first().firstOrNull()?.id
                ?: return false

        val device = deviceLocalDataSource.getDevice(deviceId) ?: return false

        // This only refreshes, without forcing, when the token is null or blank; a stored but
        // rejected token is handled by the forced refresh inside the fetch helpers.
        ensureTraccarToken()

        // Remote failures do not stop the sync: status falls back to "offline" and speed to 0.0,
        // and the snapshot is still saved.
        val liveStatus = fetchDeviceStatus(deviceId)
        val speedKnots = fetchSpeedKnots(deviceId)
        val supportsListenMode = WidgetCatalogSupport.supportsListenMode(
            screenSnapshotCache = screenSnapshotCache,
            modelSlug = device.model,
        )

        widgetSnapshotUpdater.saveFromDevice(
            device = device,
            status = liveStatus,
            speedKnots = speedKnots,
            supportsListenMode = supportsListenMode,
        )
        // True means a snapshot was saved, not that live data was reached.
        return true
    }

    private suspend fun ensureTraccarToken() {
        if (tokenManager.getTraccarToken().isNullOrBlank()) {
            traccarTokenRefresher.refresh(force = false)
        }
    }

    private suspend fun fetchDeviceStatus(deviceId: Int): String {
        val devicesResult =
            traccarRemoteDataSource.getDevices().let { result ->
                if (result is Either.Failure) {
                    // One forced refresh and one retry; if the retry also fails, or the device id
                    // is absent from the list, the status is "offline".
                    traccarTokenRefresher.refresh(force = true)
                    traccarRemoteDataSource.getDevices()
                } else {
                    result
                }
            }

        return when (devicesResult) {
            is Either.Success -> devicesResult.data.find { it.id == deviceId }?.status ?: "offline"
            is Either.Failure -> "offline"
        }
    }

    private suspend fun fetchSpeedKnots(deviceId: Int): Double {
        val positionsResult =
            traccarRemoteDataSource.getPositions(deviceId).let { result ->
                if (result is Either.Failure) {
                    traccarTokenRefresher.refresh(force = true)
                    traccarRemoteDataSource.getPositions(deviceId)
                } else {
                    result
                }
            }

        // Only the first position in the returned list is read; an empty list gives 0.0 knots.
        return when (positionsResult) {
            is Either.Success -> positionsResult.data.firstOrNull()?.speed ?: 0.0
            is Either.Failure -> 0.0
        }
    }
}
