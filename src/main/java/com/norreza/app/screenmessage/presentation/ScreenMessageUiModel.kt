/*
 * Immutable screen-message state, replaced as a whole through copy rather than changed in place.
 */
package com.norreza.app.screenmessage.presentation

import com.norreza.app.screenmessage.data.model.ScreenMessageData

data class ScreenMessageUiModel(
    val isLoading: Boolean = false,
    val pendingMessages: List<ScreenMessageData> = emptyList(),
    val activeMessage: ScreenMessageData? = null,
)
