/*
 * Writes widget snapshots to the widget cache and then asks the widget to refresh. Saving and
 * clearing both use this order, so a refresh is requested only after the cache has been written.
 * saveFromDevice builds a snapshot from a device and live values, converting the speed from knots
 * to whole km/h.
 */
package com.norreza.app.data.widget

import com.norreza.app.common.util.speedKnotsToKmhInt
import com.norreza.app.common.widget.WidgetRefreshTrigger
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.model.WidgetDeviceSnapshot
import kotlin.time.Clock

class WidgetSnapshotUpdater(
    private val widgetRefreshTrigger: WidgetRefreshTrigger,
    private val widgetSnapshotCache: WidgetSnapshotCache,
) {
    suspend fun saveSnapshot(snapshot: WidgetDeviceSnapshot) {
        widgetSnapshotCache.publish(snapshot)
        widgetRefreshTrigger.requestRefresh()
    }

    /**
     * The defaults (offline, 0 knots, no listen mode) let a caller save a snapshot from the stored
     * device alone, without live data.
     */
    suspend fun saveFromDevice(
        device: DeviceEntity,
        status: String = "offline",
        speedKnots: Double = 0.0,
        supportsListenMode: Boolean = false,
    ) {
        // Speed is stored as an Int in km/h, so fractional knots do not survive the conversion.
        val speedKmh = speedKnots.speedKnotsToKmhInt()
        // updatedAtEpochMs is the save time, not the time of the position the speed came from.
        saveSnapshot(
            WidgetDeviceSnapshot(
                deviceId = device.id,
                deviceName = device.name,
                status = status,
                speedKmh = speedKmh,
                updatedAtEpochMs = currentEpochMillis(),
                supportsListenMode = supportsListenMode,
            ),
        )
    }

    suspend fun clear() {
        widgetSnapshotCache.clear()
        // Clearing also triggers a refresh, so the widget can redraw its empty state.
        widgetRefreshTrigger.requestRefresh()
    }

    private fun currentEpochMillis(): Long = Clock.System.now().toEpochMilliseconds()
}
