/*
 * Defines the settings feature's data operations, split between suspend calls that complete once
 * and Flow-returning calls that a caller collects over time. Most one-shot calls wrap their result
 * in Either, while getCachedSettingsData, getUserPhone and hasValidTraccarToken return plain
 * values. Dark mode and both biometric settings each pair an observing Flow getter with a suspend
 * setter.
 */
package com.norreza.app.settings.data.repository

import com.norreza.app.common.Either
import com.norreza.app.settings.data.model.AuthSessionResponse
import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse
import com.norreza.app.settings.data.model.SelectedDeviceSnapshot
import com.norreza.app.settings.data.model.SettingsData
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    suspend fun getSettingsData(): Either<SettingsData>
    suspend fun getCachedSettingsData(): SettingsData?
    suspend fun getUserPhone(): String?
    fun getDarkMode(systemDefault: Boolean): Flow<Boolean>
    suspend fun setDarkMode(isDark: Boolean): Either<Unit>
    suspend fun getActiveSessions(): Either<List<AuthSessionResponse>>
    suspend fun revokeSession(sessionId: Int): Either<Unit>
    suspend fun logout(): Either<Unit>
    fun selectedDeviceFlow(): Flow<SelectedDeviceSnapshot?>
    fun deviceCountFlow(): Flow<Int>
    suspend fun hasValidTraccarToken(): Boolean
    suspend fun updateDevicePhone(phone: String): Either<Unit>
    suspend fun getNotificationEventPreferences(): Either<List<NotificationEventPreferenceResponse>>
    /**
     * Returns the same list type as getNotificationEventPreferences, so a caller can replace its
     * whole list from the response.
     */
    suspend fun updateNotificationEventPreference(
        eventKey: String,
        enabled: Boolean
    ): Either<List<NotificationEventPreferenceResponse>>
    fun getBiometricEnabled(): Flow<Boolean>
    suspend fun setBiometricEnabled(enabled: Boolean): Either<Unit>
    fun getBiometricOfferShown(): Flow<Boolean>
    suspend fun setBiometricOfferShown(shown: Boolean): Either<Unit>
}
