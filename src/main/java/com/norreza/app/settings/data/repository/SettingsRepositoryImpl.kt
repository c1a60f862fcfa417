/*
 * Serves the settings screen by combining a remote data source, local device and user stores,
 * preferences, the token and session managers, and a screen snapshot cache. Remote calls pass
 * through as Either results. getSettingsData stores each successful result in the snapshot cache,
 * and getCachedSettingsData reads it back, so a cached copy can be shown before a fresh load.
 * Preference writes turn thrown exceptions into Either.Failure. Device-phone changes go to the
 * server first and are copied into the local device store only when the server succeeds.
 */
package com.norreza.app.settings.data.repository

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.datasource.local.UserLocalDataSource
import com.norreza.app.data.local.cache.ScreenCacheKeys
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.getTyped
import com.norreza.app.data.local.cache.putTyped
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.session.SessionManager
import com.norreza.app.data.token.TokenManager
import com.norreza.app.settings.data.datasource.SettingsRemoteDataSource
import com.norreza.app.settings.data.model.AuthSessionResponse
import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse
import com.norreza.app.settings.data.model.SelectedDeviceSnapshot
import com.norreza.app.settings.data.model.SettingsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implementation of SettingsRepository.
 */
class SettingsRepositoryImpl(
    private val dataSource: SettingsRemoteDataSource,
    private val tokenManager: TokenManager,
    private val preferencesManager: PreferencesManager,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val sessionManager: SessionManager,
    private val screenSnapshotCache: ScreenSnapshotCache
) : SettingsRepository {
    
    /**
     * Only a Success is cached. A Failure is returned unchanged and leaves any earlier snapshot in
     * place, so getCachedSettingsData may still return older data after a failed refresh.
     */
    override suspend fun getSettingsData(): Either<SettingsData> {
        return dataSource.getSettingsData().also { result ->
            if (result is Either.Success) {
                screenSnapshotCache.putTyped(
                    key = ScreenCacheKeys.settingsData(),
                    value = result.data,
                    serializer = SettingsData.serializer()
                )
            }
        }
    }

    /**
     * Must use the same key and serializer that getSettingsData writes with, or the stored
     * snapshot will not decode as SettingsData.
     */
    override suspend fun getCachedSettingsData(): SettingsData? {
        return screenSnapshotCache.getTyped(
            key = ScreenCacheKeys.settingsData(),
            serializer = SettingsData.serializer()
        )
    }
    
    override suspend fun hasValidTraccarToken(): Boolean {
        return tokenManager.hasValidTraccarToken()
    }
    
    override fun selectedDeviceFlow(): Flow<SelectedDeviceSnapshot?> {
        // Re-emits whenever either the selected id or the device list emits. The result is null
        // when no id is selected or when the list has no matching entity; for example, if id 7 is
        // selected but the list holds only 3 and 5, it emits null.
        return combine(
            preferencesManager.selectedDeviceIdFlow(),
            deviceLocalDataSource.devicesFlow()
        ) { deviceId, devices ->
            deviceId?.let { id ->
                devices.firstOrNull { entity -> entity.id == id }?.let { entity ->
                    SelectedDeviceSnapshot(
                        id = entity.id,
                        phone = entity.phone
                    )
                }
            }
        }
    }
    
    override suspend fun getUserPhone(): String? {
        // first() reads only the current user value and does not follow later changes. The result
        // is null when there is no user or the user has no phone.
        return userLocalDataSource.userFlow().first()?.phone
    }
    
    override suspend fun updateDevicePhone(phone: String): Either<Unit> {
        val deviceId = preferencesManager.getSelectedDeviceId()
        // With no selected device, this returns a fixed failure message without calling the
        // server.
        if (deviceId == null) {
            return Either.Failure(ErrorModel.Message("دستگاهی انتخاب نشده است"))
        }
        
        val result = dataSource.updateDevicePhone(deviceId, phone)
        // The local store is updated only after the server accepts the change, so the cached phone
        // follows the server's state.
        if (result is Either.Success) {
            deviceLocalDataSource.updatePhone(deviceId, phone)
            return Either.Success(Unit)
        }
        // Hands back the remote failure as it came.
        return result as Either.Failure
    }
    
    override suspend fun logout(): Either<Unit> {
        // The value returned by dataSource.logout() is not inspected, so only a thrown exception
        // stops triggerLogout and produces a Failure.
        return try {
            dataSource.logout()
            sessionManager.triggerLogout()
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Failure(ErrorModel.Exception(e))
        }
    }

    override suspend fun getActiveSessions(): Either<List<AuthSessionResponse>> {
        return dataSource.getActiveSessions()
    }

    override suspend fun revokeSession(sessionId: Int): Either<Unit> {
        return dataSource.revokeSession(sessionId)
    }
    
    override fun getDarkMode(systemDefault: Boolean): Flow<Boolean> {
        return preferencesManager.getDarkMode(systemDefault)
    }
    
    override fun deviceCountFlow(): Flow<Int> {
        // Emits the list size each time the device list emits; a list of three devices yields 3.
        return deviceLocalDataSource.devicesFlow().map { it.size }
    }
    
    override suspend fun setDarkMode(isDark: Boolean): Either<Unit> {
        return try {
            preferencesManager.setDarkMode(isDark)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Failure(ErrorModel.Exception(e))
        }
    }
    
    override fun getBiometricEnabled(): Flow<Boolean> {
        return preferencesManager.getBiometricEnabled()
    }
    
    override suspend fun setBiometricEnabled(enabled: Boolean): Either<Unit> {
        return try {
            preferencesManager.setBiometricEnabled(enabled)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Failure(ErrorModel.Exception(e))
        }
    }

    override fun getBiometricOfferShown(): Flow<Boolean> {
        return preferencesManager.getBiometricOfferShown()
    }

    override suspend fun setBiometricOfferShown(shown: Boolean): Either<Unit> {
        return try {
            preferencesManager.setBiometricOfferShown(shown)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Failure(ErrorModel.Exception(e))
        }
    }

    override suspend fun getNotificationEventPreferences(): Either<List<NotificationEventPreferenceResponse>> {
        return dataSource.getNotificationEventPreferences()
    }

    /**
     * Returns the full preference list that the server sends back after the change, so callers can
     * replace their whole list.
     */
    override suspend fun updateNotificationEventPreference(
        eventKey: String,
        enabled: Boolean
    ): Either<List<NotificationEventPreferenceResponse>> {
        return dataSource.updateNotificationEventPreference(eventKey, enabled)
    }
}
