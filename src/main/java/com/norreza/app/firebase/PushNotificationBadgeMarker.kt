package com.norreza.app.firebase

/**
 * Called by the messaging service when a push targets the notifications route.
 */
interface PushNotificationBadgeMarker {
    fun markDeviceEventUnread()
}
