/*
 * Builds the string keys under which each screen's snapshot is stored, adding the device id, day
 * key or model slug where a screen keeps one snapshot per value.
 */
package com.norreza.app.data.local.cache

/**
 * Keys for screen snapshots stored in [ScreenSnapshotCache].
 */
object ScreenCacheKeys {
    fun homeData(deviceId: Int): String = "screen_home_$deviceId"

    fun mapPosition(deviceId: Int): String = "screen_map_position_$deviceId"

    /**
     * Device 7 with day key d gives screen_map_overlay_7_d.
     */
    fun mapOverlay(
        deviceId: Int,
        dayKey: String,
    ): String = "screen_map_overlay_${deviceId}_$dayKey"

    fun commandsCatalog(modelSlug: String): String = "screen_commands_catalog_$modelSlug"

    fun settingsData(): String = "screen_settings"

    fun notifications(): String = "screen_notifications"

    fun notificationEventPreferences(): String = "screen_notification_event_preferences"

    fun deviceSnapshot(deviceId: Int): String = "screen_device_snapshot_$deviceId"
}
