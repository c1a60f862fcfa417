/*
 * Immutable data for one notification to display; only the title and body are required, and the
 * other fields have defaults.
 */
package com.norreza.app.firebase

data class AppNotification(
    val title: String,
    val body: String,
    val imageUrl: String? = null,
    val link: PushNotificationLink? = null,
    val notificationId: Int = DEFAULT_NOTIFICATION_ID,
) {
    companion object {
        const val DEFAULT_NOTIFICATION_ID: Int = 7001
    }
}
