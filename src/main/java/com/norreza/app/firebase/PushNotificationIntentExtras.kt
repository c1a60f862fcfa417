package com.norreza.app.firebase

/**
 * Intent extra keys, kept apart from the payload keys the parser falls back to.
 */
object PushNotificationIntentExtras {
    const val LINK_TYPE = "push_link_type"
    const val LINK_VALUE = "push_link_value"
}
