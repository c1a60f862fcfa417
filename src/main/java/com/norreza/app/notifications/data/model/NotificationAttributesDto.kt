/*
 * Holds a notification's optional alarm attribute, which is null when absent.
 */
package com.norreza.app.notifications.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationAttributesDto(
    val alarm: String? = null,
)
