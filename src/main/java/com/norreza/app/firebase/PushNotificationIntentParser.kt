package com.norreza.app.firebase

import android.content.Intent

object PushNotificationIntentParser {
    fun parse(intent: Intent?): PushNotificationLink? {
        if (intent == null) return null
        // ابتدا کلیدهای intent و در نبود آن‌ها کلیدهای payload خوانده می‌شوند.
        val rawType = intent.getStringExtra(PushNotificationIntentExtras.LINK_TYPE)
            ?: intent.getStringExtra(PushNotificationPayloadKeys.LINK_TYPE)
        val rawValue = intent.getStringExtra(PushNotificationIntentExtras.LINK_VALUE)
            ?: intent.getStringExtra(PushNotificationPayloadKeys.LINK)
        // A missing or blank type or value means no link.
        if (rawType.isNullOrBlank() || rawValue.isNullOrBlank()) return null
        // A type string matching no enum value also yields null instead of a default. The value is
        // not trimmed here.
        val type = PushNotificationLinkType.fromValue(rawType) ?: return null
        return PushNotificationLink(type, rawValue)
    }
}
