package com.norreza.app.firebase

/**
 * Keys in the remote message data map. The parser also reads them as intent extras.
 */
object PushNotificationPayloadKeys {
    const val LINK_TYPE = "link_type"
    const val LINK = "link"
}
