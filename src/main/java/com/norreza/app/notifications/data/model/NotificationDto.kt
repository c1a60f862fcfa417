/*
 * Serializable notification record: id, type, deviceId and eventTime are required, while name,
 * read flag and attributes take defaults when missing.
 */
package com.norreza.app.notifications.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationDto(
    val id: Int,
    val type: String,
    val deviceId: Int,
    val eventTime: String,
    val deviceName: String = "",
    val isRead: Boolean = false,
    val attributes: NotificationAttributesDto? = null,
)
