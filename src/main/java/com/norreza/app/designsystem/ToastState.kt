/*
 * A Compose state holder for one toast. show stores the text and duration before setting the toast
 * visible. hide only clears visibility, so the last text and duration remain readable, and any
 * composable reading the getters recomposes when they change.
 */
package com.norreza.app.designsystem

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// State holder class for toast
class ToastState {
    private var isVisible by mutableStateOf(false)
    private var message by mutableStateOf("")
    private var duration by mutableStateOf(ToastDuration.SHORT)

    val visible: Boolean get() = isVisible
    val currentMessage: String get() = message
    val currentDuration: ToastDuration get() = duration

    fun show(message: String, duration: ToastDuration = ToastDuration.SHORT) {
        this.message = message
        this.duration = duration
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}
