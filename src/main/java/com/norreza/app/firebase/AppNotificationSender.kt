/*
 * Contract for posting notifications. Implementers supply canShowNotifications and the data-class
 * show, while the parameter-based show packs its arguments into an AppNotification and delegates
 * to it.
 */
package com.norreza.app.firebase

interface AppNotificationSender {
    fun canShowNotifications(): Boolean
    fun show(notification: AppNotification)

    fun show(
        title: String,
        body: String,
        imageUrl: String? = null,
        link: PushNotificationLink? = null,
        notificationId: Int = AppNotification.DEFAULT_NOTIFICATION_ID,
    ) {
        show(
            AppNotification(
                title = title,
                body = body,
                imageUrl = imageUrl,
                link = link,
                notificationId = notificationId,
            ),
        )
    }
}
