/*
 * Declares the suspending remote calls behind settings: reading settings data, notification event
 * preferences and active sessions, changing one preference or a device phone, revoking a session
 * and logging out. Each call returns its payload inside the project's Either type, with Unit where
 * no body is expected.
 */
package com.norreza.app.settings.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.settings.data.model.AuthSessionResponse
import com.norreza.app.settings.data.model.DeviceResponse
import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse
import com.norreza.app.settings.data.model.SettingsData

interface SettingsRemoteDataSource {
    suspend fun getSettingsData(): Either<SettingsData>

    suspend fun getNotificationEventPreferences(): Either<List<NotificationEventPreferenceResponse>>

    /**
     * Returns the whole preference list, not only the entry that changed.
     */
    suspend fun updateNotificationEventPreference(
        eventKey: String,
        enabled: Boolean,
    ): Either<List<NotificationEventPreferenceResponse>>

    suspend fun getActiveSessions(): Either<List<AuthSessionResponse>>

    suspend fun revokeSession(
        sessionId: Int,
    ): Either<Unit>

    suspend fun updateDevicePhone(
        traccarDeviceId: Int,
        phone: String,
    ): Either<DeviceResponse>

    suspend fun logout(): Either<Unit>
}
