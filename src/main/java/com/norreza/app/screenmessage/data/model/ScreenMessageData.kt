/*
 * Holds one screen message decoded by kotlinx.serialization, which maps the snake_case JSON keys
 * onto these camelCase properties.
 */
package com.norreza.app.screenmessage.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the last four fields may be absent from the JSON; when absent they decode as null.
 */
@Serializable
data class ScreenMessageData(
    val id: Long,
    val screen: String,
    val title: String,
    val message: String,
    @SerialName("media_type")
    val mediaType: String,
    @SerialName("media_url")
    val mediaUrl: String? = null,
    @SerialName("action_button_label")
    val actionButtonLabel: String? = null,
    @SerialName("link_type")
    val linkType: String? = null,
    @SerialName("link_value")
    val linkValue: String? = null
)
