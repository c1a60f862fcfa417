package com.norreza.app.designsystem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Simple toast manager service (Singleton)
class ToastManager private constructor() {
    /**
     * Starts with an empty message and token 0, the same as the state after clearMessage.
     */
    private val _message = MutableStateFlow(ToastMessage())
    val message: StateFlow<ToastMessage> = _message.asStateFlow()

    // Generate a unique token for each message
    private var messageToken = 0L

    /**
     * Shows a toast message with the specified duration
     *
     * @param message The message to display
     * @param duration The duration the toast should be shown
     */
    fun showMessage(message: String, duration: ToastDuration = ToastDuration.SHORT) {
        // StateFlow skips a value equal to the current one. A new token makes a repeated text a
        // new value, so it shows again.
        messageToken++
        _message.value = ToastMessage(
            text = message,
            duration = duration,
            token = messageToken
        )
    }

    fun clearMessage() {
        // The default message has empty text and token 0, so clearing twice emits only once.
        _message.value = ToastMessage()
    }

    companion object {
        // Singleton instance
        @Volatile
        private var INSTANCE: ToastManager? = null

        fun getInstance(): ToastManager {
            return INSTANCE ?: ToastManager().also { instance ->
                INSTANCE = instance
            }
        }
    }
}
