package com.norreza.app.firebase

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

// intent محتوای نوتیفیکیشن خود را حمل می‌کند و نوتیفیکیشن‌های مختلف با requestCode یکتا ساخته می‌شوند.
object PushNotificationIntentFactory {
    fun createContentIntent(
        context: Context,
        link: PushNotificationLink,
        notificationId: Int
    ): PendingIntent {
        // With no launcher activity, a bare ACTION_MAIN intent limited to this package is used
        // instead.
        val launchIntent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        val contentIntent = launchIntent.apply {
            // اپ را در task خودش باز می‌کند و Activityهای بالای مقصد را پاک می‌کند.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(PushNotificationIntentExtras.LINK_TYPE, link.type.value)
            putExtra(PushNotificationIntentExtras.LINK_VALUE, link.value)
        }
        // Using notificationId as requestCode keeps each notification's PendingIntent separate;
        // FLAG_UPDATE_CURRENT replaces the extras when an id repeats.
        return PendingIntent.getActivity(
            context,
            notificationId,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
