/*
 * Holds the latest FCM token in an observable state flow. The value is null until updateToken
 * first runs.
 */
package com.norreza.app.firebase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FcmTokenStore {
    private val _token = MutableStateFlow<String?>(null)
    val token: StateFlow<String?> = _token.asStateFlow()

    fun updateToken(token: String) {
        _token.value = token
    }
}
