package com.norreza.app.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norreza.app.R
import org.koin.android.ext.android.inject

class PayeshFirebaseMessagingService : FirebaseMessagingService() {
    private val fcmTokenStore: FcmTokenStore by inject()
    private val notificationSender: AppNotificationSender by inject()
    private val badgeMarker: PushNotificationBadgeMarker by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        fcmTokenStore.updateToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val link = PushNotificationLink.fromData(message.data)
        // Only an internal link to the notifications route marks the badge; external links and
        // other routes leave it untouched.
        if (
            link?.type == PushNotificationLinkType.INTERNAL &&
            link.value == AppDeepLink.NOTIFICATIONS.routeKey
        ) {
            badgeMarker.markDeviceEventUnread()
        }
        // A missing notification title or body falls back to string resources, so data-only
        // messages still show text.
        notificationSender.show(
            title = message.notification?.title ?: getString(R.string.app_notification_default_title),
            body = message.notification?.body ?: getString(R.string.app_notification_default_body),
            imageUrl = message.notification?.imageUrl?.toString(),
            link = link
        )
    }
}
