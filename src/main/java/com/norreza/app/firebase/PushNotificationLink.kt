package com.norreza.app.firebase

data class PushNotificationLink(
    val type: PushNotificationLinkType,
    val value: String
) {
    companion object {
        fun fromData(data: Map<String, String>): PushNotificationLink? {
            val type = data[PushNotificationPayloadKeys.LINK_TYPE]
                ?.let(PushNotificationLinkType::fromValue)
                ?: return null
            // The value is trimmed. A whitespace-only or missing link returns null, as an unknown
            // type does.
            val value = data[PushNotificationPayloadKeys.LINK]
                ?.trim()
                ?.takeIf(String::isNotEmpty)
                ?: return null

            return PushNotificationLink(type, value)
        }
    }
}
