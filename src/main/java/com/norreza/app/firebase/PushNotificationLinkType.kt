package com.norreza.app.firebase

enum class PushNotificationLinkType(
    val value: String
) {
    EXTERNAL("external"),
    INTERNAL("internal");

    companion object {
        fun fromValue(value: String): PushNotificationLinkType? {
            // Exact, case-sensitive match: "Internal" returns null.
            return entries.firstOrNull { type ->
                type.value == value
            }
        }
    }
}
