/*
 * Builds the notifications screen list. It fetches the last 30 days of events from the remote
 * source and keeps only those whose resolved event key is enabled in the user's event preferences.
 * It then adds device names and a read flag and caches the result for the next screen open.
 * Preferences come from the settings repository, or from their last cached copy when that call
 * fails. markAllAsRead stores the current time, which getNotifications later compares with event
 * times to set isRead.
 */
package com.norreza.app.notifications.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.local.cache.ScreenCacheKeys
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.getTyped
import com.norreza.app.data.local.cache.putTyped
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.notifications.data.EventTemplateKeyResolver
import com.norreza.app.notifications.data.isPlatformEnabledForEvent
import com.norreza.app.notifications.data.datasource.NotificationsRemoteDataSource
import com.norreza.app.notifications.data.model.NotificationDto
import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse
import com.norreza.app.settings.data.repository.SettingsRepository
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

class NotificationsRepositoryImpl(
    private val remoteDataSource: NotificationsRemoteDataSource,
    private val preferencesManager: PreferencesManager,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val screenSnapshotCache: ScreenSnapshotCache,
    private val settingsRepository: SettingsRepository,
) : NotificationsRepository {
    private val notificationsListSerializer = ListSerializer(NotificationDto.serializer())
    private val eventPreferencesSerializer = ListSerializer(NotificationEventPreferenceResponse.serializer())

    override suspend fun getCachedNotifications(): List<NotificationDto>? {
        val cached = screenSnapshotCache.getTyped(
            key = ScreenCacheKeys.notifications(),
            serializer = notificationsListSerializer
        ) ?: return null
        // If no preferences load, fresh or cached, the cached list is returned unfiltered, whereas
        // getNotifications returns an empty list in that case.
        val preferences = loadEventPreferences() ?: return cached
        return filterVisibleEvents(events = cached, preferences = preferences)
    }

    override suspend fun getNotifications(): Either<List<NotificationDto>> {
        // Takes only the current snapshot of devices to map each id to its name.
        val deviceMap = deviceLocalDataSource.devicesFlow().first().associate { it.id to it.name }

        // Events from the last 30 days.
        val now = Clock.System.now()
        val startDate = (now - 30.toDuration(DurationUnit.DAYS)).toString()
        val endDate = now.toString()
        val preferences = loadEventPreferences()
        val result = remoteDataSource.getEvents(startDate, endDate)
        // On failure nothing is cached and the stored latest notification time is left unchanged.
        if (result is Either.Failure) return Either.Failure(result.error)

        val lastOpenedAt = preferencesManager.getLastNotificationsOpenedAt()

        // With no preferences available, every event is hidden.
        val filteredEvents = if (preferences == null) {
            emptyList()
        } else {
            filterVisibleEvents(
                events = (result as Either.Success).data,
                preferences = preferences,
            )
        }

        // eventTime is compared as text, so newest-first holds only while all times share one
        // ISO-8601 format.
        val responseData = filteredEvents
            .sortedByDescending { it.eventTime }
            .map { notification ->
                val eventMs = try {
                    // An unparseable time becomes 0, which counts as read whenever an opened-at
                    // time is stored.
                    Instant.parse(notification.eventTime).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                }

                // Events from unknown devices show their id as text instead of a name.
                val deviceName = deviceMap[notification.deviceId] ?: notification.deviceId.toString()

                // An event is read when its time is at or before the last markAllAsRead time, e.g.
                // opened at 1000 ms marks events at 900 and 1000 as read but not 1001; with no
                // stored time nothing is read.
                notification.copy(
                    deviceName = deviceName,
                    isRead = lastOpenedAt != null && eventMs <= lastOpenedAt
                )
            }

        // After the descending sort the first item is the latest event.
        val latestEvent = responseData.firstOrNull()
        if (latestEvent != null) {
            // If this time cannot be parsed, the stored latest time is left as it was.
            try {
                val time = Instant.parse(latestEvent.eventTime).toEpochMilliseconds()
                preferencesManager.setLatestNotificationTime(time)
            } catch (e: Exception) {
            }
        }

        // The cached list is already filtered and annotated; getCachedNotifications filters it
        // again with the preferences current at that point.
        screenSnapshotCache.putTyped(
            key = ScreenCacheKeys.notifications(),
            value = responseData,
            serializer = notificationsListSerializer,
        )
        return Either.Success(responseData)
    }

    override suspend fun markAllAsRead() {
        preferencesManager.setLastNotificationsOpenedAt(Clock.System.now().toEpochMilliseconds())
    }

    /**
     * Returns fresh preferences and caches them on success; on failure returns the cached copy, or
     * null if none was stored.
     */
    private suspend fun loadEventPreferences(): List<NotificationEventPreferenceResponse>? {
        return when (val result = settingsRepository.getNotificationEventPreferences()) {
            is Either.Success -> {
                screenSnapshotCache.putTyped(
                    key = ScreenCacheKeys.notificationEventPreferences(),
                    value = result.data,
                    serializer = eventPreferencesSerializer,
                )
                result.data
            }

            is Either.Failure -> screenSnapshotCache.getTyped(
                key = ScreenCacheKeys.notificationEventPreferences(),
                serializer = eventPreferencesSerializer,
            )
        }
    }

    /**
     * Keeps each event whose key, resolved from its type and optional alarm attribute,
     * isPlatformEnabledForEvent reports as enabled in the given preferences.
     */
    private fun filterVisibleEvents(
        events: List<NotificationDto>,
        preferences: List<NotificationEventPreferenceResponse>,
    ): List<NotificationDto> {
        return events.filter { event ->
            isPlatformEnabledForEvent(
                preferences = preferences,
                resolvedKey = EventTemplateKeyResolver.resolve(event.type, event.attributes?.alarm),
            )
        }
    }

}
