/*
 * Wraps the list of decoded messages; a missing messages key yields an empty list.
 */
package com.norreza.app.screenmessage.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ScreenMessagesResponse(
    val messages: List<ScreenMessageData> = emptyList()
)
