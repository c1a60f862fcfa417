/*
 * Badge marker that ignores unread device events, so the badge never changes.
 */
package com.norreza.app.firebase

class NoOpPushNotificationBadgeMarker : PushNotificationBadgeMarker {
    override fun markDeviceEventUnread() = Unit
}
