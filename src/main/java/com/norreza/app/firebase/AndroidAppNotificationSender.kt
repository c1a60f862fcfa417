/*
 * Turns an AppNotification into a system notification. show checks the permission, registers the
 * channel and builds the title and body in big-text style. It adds a tap intent when there is a
 * link and switches to big-picture style when an image loads. Finally it posts the notification
 * under notificationId, so a second notification with the same id replaces the first.
 */
package com.norreza.app.firebase

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.norreza.app.R
import java.net.URL

/**
 * Posts push notifications on one channel; a tap opens the app with the notification's link.
 */
class AndroidAppNotificationSender(
    private val application: Application,
) : AppNotificationSender {
    private val notificationManager = NotificationManagerCompat.from(application)

    override fun canShowNotifications(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission from Android 13 on.
        val permissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        // Both conditions must hold: the runtime permission, and the app-level notification
        // switch, which the user can turn off on any Android version.
        return permissionGranted && notificationManager.areNotificationsEnabled()
    }

    override fun show(notification: AppNotification) {
        // When notifications can't be shown, it returns without posting anything and without
        // telling the caller.
        if (!canShowNotifications()) return
        // Calling this again for an existing channel id updates only its name; the importance of a
        // channel that already exists is not changed by this call.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(application.getString(R.string.app_name))
                .build(),
        )
        // setPriority only has an effect below Android 8, where channels don't exist.
        // setAutoCancel removes the notification once it is tapped.
        val builder = NotificationCompat.Builder(application, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        // Without a link no content intent is set, so tapping the notification opens nothing.
        notification.link?.let { link ->
            builder.setContentIntent(
                PushNotificationIntentFactory.createContentIntent(application, link, notification.notificationId),
            )
        }
        // The image is fetched here; the messaging service calls show off the main thread.
        notification.imageUrl?.let(::loadImage)?.let { image ->
            builder.setLargeIcon(image)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
        }
        notificationManager.notify(notification.notificationId, builder.build())
    }

    /**
     * Any failure, such as a bad URL, a network error or undecodable data, becomes null. The
     * notification then keeps its big-text style and gets no large icon. use closes the stream
     * whether decoding succeeds or fails.
     */
    private fun loadImage(url: String): Bitmap? =
        runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()

    private companion object {
        // The channel id is fixed. If it changes, a new channel is created and the old one stays
        // in the user's settings.
        const val CHANNEL_ID = "push_notifications"
    }
}
