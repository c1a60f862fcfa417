/*
 * Backs the home screen by combining devices stored locally with live status from the Traccar
 * server and each device's latest position. Device reads come from the local store and get remote
 * status added on each call. Remote fetches write devices, command states and the user back to
 * local storage. Loading home data for one device always refreshes the widget snapshot, and writes
 * screen snapshots to the cache, keyed by device id, only when the position fetch succeeds.
 */
package com.norreza.app.home.data.repository

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.datasource.TraccarRemoteDataSource
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.datasource.local.UserLocalDataSource
import com.norreza.app.data.local.cache.ScreenCacheKeys
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.getTyped
import com.norreza.app.data.local.cache.putTyped
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.CachedDeviceScreenSnapshot
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.model.UserEntity
import com.norreza.app.data.model.traccar.TraccarDeviceResponse
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.data.sync.DeviceCommandSnapshotSync
import com.norreza.app.data.token.TraccarTokenRefresher
import com.norreza.app.data.widget.WidgetCatalogSupport
import com.norreza.app.data.widget.WidgetSnapshotSync
import com.norreza.app.data.widget.WidgetSnapshotUpdater
import com.norreza.app.home.data.datasource.HomeRemoteDataSource
import com.norreza.app.home.data.model.AuthMeResponse
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.data.model.HomeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class HomeRepositoryImpl(
    private val dataSource: HomeRemoteDataSource,
    private val traccarRemoteDataSource: TraccarRemoteDataSource,
    private val preferencesManager: PreferencesManager,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val traccarTokenRefresher: TraccarTokenRefresher,
    private val widgetSnapshotUpdater: WidgetSnapshotUpdater,
    private val widgetSnapshotSync: WidgetSnapshotSync,
    private val screenSnapshotCache: ScreenSnapshotCache,
    private val deviceCommandSnapshotSync: DeviceCommandSnapshotSync,
) : HomeRepository {

    /**
     * Uses the first device in the current emission of the local devices flow. An empty list fails
     * at once, with no network call.
     */
    override suspend fun getHomeData(): Either<HomeData> {
        val device = deviceLocalDataSource.devicesFlow().first().firstOrNull()
            ?: return Either.Failure(ErrorModel.Message("No devices found"))
        return fetchForDevice(device.toHomeDeviceResponse())
    }

    /**
     * Searches the whole local list by id. A missing id fails with a message that names it.
     */
    override suspend fun getHomeData(deviceId: Int): Either<HomeData> {
        val device = deviceLocalDataSource.devicesFlow().first().find { it.id == deviceId }
            ?: return Either.Failure(ErrorModel.Message("Device $deviceId not found"))
        return fetchForDevice(device.toHomeDeviceResponse())
    }

    /**
     * Returns only what the success path of fetchForDevice stored under this id, or null if
     * nothing was stored.
     */
    override suspend fun getCachedHomeData(deviceId: Int): HomeData? =
        screenSnapshotCache.getTyped(ScreenCacheKeys.homeData(deviceId), HomeData.serializer())

    /**
     * Always succeeds. If the Traccar device call fails, every device is reported as "offline"
     * with a null lastUpdate.
     */
    override suspend fun getLocalDevices(): Either<List<DeviceResponse>> {
        val entities = deviceLocalDataSource.devicesFlow().first()
        return Either.Success(enrichEntitiesWithTraccarStatus(entities))
    }

    /**
     * Fetches the full Traccar device list even to enrich this single device.
     */
    override suspend fun getDevice(deviceId: Int): DeviceResponse? =
        deviceLocalDataSource.getDevice(deviceId)
            ?.let { listOf(it) }
            ?.let { enrichEntitiesWithTraccarStatus(it).firstOrNull() }

    /**
     * Only a successful fetch overwrites local devices and command snapshots. A failure is
     * returned unchanged and leaves local data as it was. Status and lastUpdate are dropped by
     * toEntity, so they are not stored.
     */
    override suspend fun getRemoteDevices(): Either<List<DeviceResponse>> {
        val result = dataSource.getDevices()
        if (result is Either.Success) {
            deviceLocalDataSource.saveDevices(result.data.map { it.toEntity() })
            deviceCommandSnapshotSync.persistFromDeviceList(
                result.data.map { it.id to it.commandState },
            )
        }
        return result
    }

    /**
     * No Traccar lookup is made here, so every emitted device has status "offline" and a null
     * lastUpdate.
     */
    override fun devicesFlow(): Flow<List<DeviceResponse>> =
        deviceLocalDataSource.devicesFlow().map { entities -> entities.map { it.toHomeDeviceResponse() } }

    override suspend fun getSelectedDeviceId(): Int? =
        preferencesManager.getSelectedDeviceId()

    /**
     * The new id is stored before the live widget sync runs.
     */
    override suspend fun saveSelectedDeviceId(deviceId: Int) {
        preferencesManager.setSelectedDeviceId(deviceId)
        widgetSnapshotSync.syncLive()
    }

    /**
     * Removes only the devices and the selection. The cached user and the screen snapshots remain.
     */
    override suspend fun clearLocalDeviceCache() {
        deviceLocalDataSource.clearDevices()
        preferencesManager.clearSelectedDeviceId()
    }

    override suspend fun getMe(): Either<AuthMeResponse> {
        val result = dataSource.getMe()
        if (result is Either.Success) {
            userLocalDataSource.saveUser(result.data.toEntity())
        }
        return result
    }

    /**
     * Returns null when no user has been stored.
     */
    override suspend fun getCachedUser(): AuthMeResponse? =
        userLocalDataSource.userFlow().first()?.toAuthMeResponse()

    override suspend fun fetchAndSaveTraccarToken(force: Boolean): Either<Unit> =
        traccarTokenRefresher.refresh(force)

    /**
     * The device is converted to an entity and back so that it picks up its Traccar status. Its
     * incoming status is replaced.
     */
    private suspend fun fetchForDevice(device: DeviceResponse): Either<HomeData> {
        val enriched = enrichEntitiesWithTraccarStatus(listOf(device.toEntity())).firstOrNull()
            ?: device
        val positionResult = traccarRemoteDataSource.getPositions(enriched.id)
        // An empty position is used when none is available, so the widget snapshot is still saved
        val position = when (positionResult) {
            is Either.Success -> positionResult.data.firstOrNull()
                ?: TraccarPositionResponse(id = 0, deviceId = enriched.id)
            is Either.Failure -> TraccarPositionResponse(id = 0, deviceId = enriched.id)
        }
        val homeData = HomeData(device = enriched, position = position)
        // Runs before the success check, so the widget is updated even when the position fetch
        // failed, using the empty position.
        persistWidgetSnapshot(homeData)
        // A failure is passed through as is and skips the screen cache. A successful but empty
        // position list still returns Success, and the empty position (id 0) is cached.
        return when (positionResult) {
            is Either.Failure -> positionResult
            is Either.Success -> {
                screenSnapshotCache.putTyped(
                    ScreenCacheKeys.homeData(enriched.id),
                    homeData,
                    HomeData.serializer(),
                )
                // Coordinates come from whichever position was chosen, so an empty position stores
                // its default latitude and longitude.
                screenSnapshotCache.putTyped(
                    ScreenCacheKeys.deviceSnapshot(enriched.id),
                    CachedDeviceScreenSnapshot(
                        status = enriched.status,
                        latitude = homeData.position.latitude,
                        longitude = homeData.position.longitude,
                    ),
                    CachedDeviceScreenSnapshot.serializer(),
                )
                Either.Success(homeData)
            }
        }
    }

    /**
     * Whether listen mode is supported is looked up in the screen cache using the device model.
     */
    private suspend fun persistWidgetSnapshot(homeData: HomeData) {
        val supportsListenMode = WidgetCatalogSupport.supportsListenMode(
            screenSnapshotCache,
            homeData.device.model,
        )
        widgetSnapshotUpdater.saveFromDevice(
            device = homeData.device.toEntity(),
            status = homeData.device.status,
            speedKnots = homeData.position.speed,
            supportsListenMode = supportsListenMode,
        )
    }

    /**
     * Makes one remote call per invocation, whatever the number of entities, then matches devices
     * by id.
     */
    private suspend fun enrichEntitiesWithTraccarStatus(
        entities: List<DeviceEntity>,
    ): List<DeviceResponse> {
        val traccarByDeviceId = fetchTraccarStatusMap()
        return entities.map { it.toHomeDeviceResponse(traccarByDeviceId[it.id]) }
    }

    /**
     * A failure is turned into an empty map, so callers fall back to "offline" instead of failing.
     */
    private suspend fun fetchTraccarStatusMap(): Map<Int, TraccarDeviceResponse> =
        when (val result = traccarRemoteDataSource.getDevices()) {
            is Either.Failure -> emptyMap()
            is Either.Success -> result.data.associateBy { it.id }
        }

    /**
     * With no Traccar match, the status defaults to "offline" and lastUpdate to null.
     */
    private fun DeviceEntity.toHomeDeviceResponse(
        traccarDevice: TraccarDeviceResponse? = null,
    ): DeviceResponse =
        DeviceResponse(
            id = id,
            name = name,
            uniqueId = uniqueId,
            phone = phone,
            model = model,
            status = traccarDevice?.status ?: "offline",
            lastUpdate = traccarDevice?.lastUpdate,
            initCompletedAt = initCompletedAt,
        )

    /**
     * Status and lastUpdate are not carried over, because the entity has no fields for them.
     */
    private fun DeviceResponse.toEntity(): DeviceEntity =
        DeviceEntity(
            id = id,
            name = name,
            uniqueId = uniqueId,
            phone = phone,
            model = model,
            initCompletedAt = initCompletedAt,
        )

    private fun AuthMeResponse.toEntity(): UserEntity =
        UserEntity(id = id, fullName = fullName, phone = phone)

    private fun UserEntity.toAuthMeResponse(): AuthMeResponse =
        AuthMeResponse(id = id, fullName = fullName, phone = phone)
}
