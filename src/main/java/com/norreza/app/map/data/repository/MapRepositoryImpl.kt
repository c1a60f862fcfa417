/*
 * Serves map screens by reading devices from the local store, fetching positions, routes, events
 * and geofences remotely, and writing successful results into a screen snapshot cache that the
 * getCached methods read back. Map engine selection is checked against a provider config kept as a
 * JSON string in preferences: refreshMapProviderConfig stores a fetched config,
 * mapProviderConfigFlow decodes it, and the engine flow and setter both resolve the chosen engine
 * against that decoded config.
 */
package com.norreza.app.map.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.datasource.TraccarRemoteDataSource
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.local.cache.ScreenCacheKeys
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.getTyped
import com.norreza.app.data.local.cache.putTyped
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.CachedDeviceScreenSnapshot
import com.norreza.app.data.model.traccar.TraccarEventResponse
import com.norreza.app.data.model.traccar.TraccarGeofenceResponse
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.data.datasource.MapConfigRemoteDataSource
import com.norreza.app.map.data.datasource.UserLocationProvider
import com.norreza.app.map.data.model.DeviceResponse
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.data.model.MapOverlayData
import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.data.model.RouteHistoryData
import com.norreza.app.map.data.model.resolveEffectiveEngine
import com.norreza.app.map.data.util.GeofenceAreaParser
import com.norreza.app.map.platform.applyMapProviderKeys
import com.norreza.app.map.presentation.MapEngineType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class MapRepositoryImpl(
    private val traccarRemoteDataSource: TraccarRemoteDataSource,
    private val locationProvider: UserLocationProvider,
    private val preferencesManager: PreferencesManager,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val screenSnapshotCache: ScreenSnapshotCache,
    private val mapConfigRemoteDataSource: MapConfigRemoteDataSource
) : MapRepository {
    /**
     * The same instance encodes and decodes the stored config; ignoreUnknownKeys lets payloads
     * with extra fields still decode, and encodeDefaults writes default-valued fields so the
     * stored JSON carries every field.
     */
    private val mapConfigJson = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    override suspend fun getDevices(): Either<List<DeviceResponse>> {
        // Takes only the first emission of the local flow, so this returns a one-time snapshot;
        // the result is always Success, even for an empty list.
        val devices = deviceLocalDataSource.devicesFlow().first().map { entity ->
            DeviceResponse(entity.id, entity.name, entity.uniqueId, entity.phone, entity.model)
        }
        return Either.Success(devices)
    }

    override suspend fun getCarPosition(deviceId: Int): Either<TraccarPositionResponse?> {
        val result = traccarRemoteDataSource.getCarPosition(deviceId)
        // Only a successful, non-null position is cached; a failure or null leaves both cache
        // entries untouched and is returned unchanged.
        if (result is Either.Success && result.data != null) {
            val position = result.data
            screenSnapshotCache.putTyped(
                ScreenCacheKeys.mapPosition(deviceId),
                position,
                TraccarPositionResponse.serializer()
            )
            // The previous snapshot is read so its status survives, because this call only
            // supplies coordinates.
            val previousSnapshot = screenSnapshotCache.getTyped(
                ScreenCacheKeys.deviceSnapshot(deviceId),
                CachedDeviceScreenSnapshot.serializer()
            )
            // The status is carried over and the coordinates are replaced; with no earlier
            // snapshot the status becomes "offline". For example, a stored "online" snapshot keeps
            // "online" but takes the new latitude and longitude.
            screenSnapshotCache.putTyped(
                ScreenCacheKeys.deviceSnapshot(deviceId),
                CachedDeviceScreenSnapshot(
                    status = previousSnapshot?.status ?: "offline",
                    latitude = position.latitude,
                    longitude = position.longitude
                ),
                CachedDeviceScreenSnapshot.serializer()
            )
        }
        return result
    }

    override suspend fun getCachedCarPosition(deviceId: Int): TraccarPositionResponse? {
        return screenSnapshotCache.getTyped(
            key = ScreenCacheKeys.mapPosition(deviceId),
            serializer = TraccarPositionResponse.serializer()
        )
    }

    override suspend fun getRouteHistory(
        deviceId: Int,
        from: String,
        to: String
    ): Either<List<TraccarRoutePointResponse>> {
        return traccarRemoteDataSource.getRouteHistory(deviceId, from, to)
    }

    override suspend fun getMapOverlayData(
        deviceId: Int,
        from: String,
        to: String
    ): Either<MapOverlayData> {
        // The three requests run one after another, and each runs even if an earlier one failed;
        // the first failure, checked in the order route, events, geofences, is the one returned.
        val routeResult = traccarRemoteDataSource.getRouteHistory(deviceId, from, to)
        val eventsResult = traccarRemoteDataSource.getDeviceEvents(deviceId, from, to)
        val geofencesResult = traccarRemoteDataSource.getGeofences(deviceId)

        // Once these checks pass, all three results are Success, which makes the casts below
        // valid.
        if (routeResult is Either.Failure) return Either.Failure(routeResult.error)
        if (eventsResult is Either.Failure) return Either.Failure(eventsResult.error)
        if (geofencesResult is Either.Failure) return Either.Failure(geofencesResult.error)

        // A polygon needs at least three vertices to be drawn
        val geofenceAreas = (geofencesResult as Either.Success<List<TraccarGeofenceResponse>>).data
            .mapNotNull { GeofenceAreaParser.parse(it.area).takeIf { area -> area.size >= 3 } }

        val result = Either.Success(
            MapOverlayData(
                dayRoute = (routeResult as Either.Success<List<TraccarRoutePointResponse>>).data,
                events = (eventsResult as Either.Success<List<TraccarEventResponse>>).data,
                geofencePaths = geofenceAreas
            )
        )
        // The key uses only the day part of from, and to is ignored, so two ranges that start on
        // the same day overwrite one entry.
        screenSnapshotCache.putTyped(
            ScreenCacheKeys.mapOverlay(deviceId, dayKeyFromRange(from)),
            result.data,
            MapOverlayData.serializer()
        )
        return result
    }

    /**
     * A hit needs the same day part of from that getMapOverlayData was called with; otherwise this
     * returns null.
     */
    override suspend fun getCachedMapOverlayData(deviceId: Int, from: String): MapOverlayData? {
        return screenSnapshotCache.getTyped(
            key = ScreenCacheKeys.mapOverlay(deviceId, dayKeyFromRange(from)),
            serializer = MapOverlayData.serializer()
        )
    }

    /**
     * Follows the same sequential fetch and failure order as getMapOverlayData, but without
     * geofences and without caching.
     */
    override suspend fun getRouteHistoryData(
        deviceId: Int,
        from: String,
        to: String
    ): Either<RouteHistoryData> {
        val routeResult = traccarRemoteDataSource.getRouteHistory(deviceId, from, to)
        val eventsResult = traccarRemoteDataSource.getDeviceEvents(deviceId, from, to)

        if (routeResult is Either.Failure) return Either.Failure(routeResult.error)
        if (eventsResult is Either.Failure) return Either.Failure(eventsResult.error)

        return Either.Success(
            RouteHistoryData(
                routePoints = (routeResult as Either.Success<List<TraccarRoutePointResponse>>).data,
                events = (eventsResult as Either.Success<List<TraccarEventResponse>>).data
            )
        )
    }

    override suspend fun getUserLocation(): LatLng? {
        return locationProvider.getCurrentLocation()
    }

    override fun selectedDeviceIdFlow(): Flow<Int?> {
        // The store emits on every write (the screen cache lives there too), so only a new id
        // reaches the map; otherwise each reload's cache write would start the next reload.
        return preferencesManager.selectedDeviceIdFlow().distinctUntilChanged()
    }

    /**
     * combine re-resolves the engine whenever either the stored choice or the config changes, and
     * distinctUntilChanged drops repeated results.
     */
    override fun selectedMapEngineFlow(): Flow<MapEngineType> {
        return preferencesManager.selectedMapEngineFlow()
            .map { storageKey -> MapEngineType.fromStorageKey(storageKey) }
            .combine(mapProviderConfigFlow()) { engine, config ->
                resolveEffectiveEngine(engine, config)
            }
            .distinctUntilChanged()
    }

    /**
     * Reads the config once. A locked selection or an engine not in enabledEngines is ignored
     * silently and nothing is stored, so the caller gets no error.
     */
    override suspend fun setSelectedMapEngine(engine: MapEngineType) {
        val config = mapProviderConfigFlow().first()
        if (config.isSelectionLocked) return
        if (engine !in config.enabledEngines) return
        preferencesManager.setSelectedMapEngine(engine.storageKey)
    }

    /**
     * A missing or undecodable payload decodes to the default config, so this flow always emits a
     * usable value.
     */
    override fun mapProviderConfigFlow(): Flow<MapProviderConfig> {
        return preferencesManager.mapProviderConfigJsonFlow()
            .map { payload -> decodeMapProviderConfig(payload) }
            .distinctUntilChanged()
    }

    override suspend fun refreshMapProviderConfig(): Either<Unit> {
        val remoteResult = mapConfigRemoteDataSource.fetchMapProviderConfig()

        // On failure it falls back to the config already stored, or to the default when none
        // decodes.
        val resolvedConfig = when (remoteResult) {
            is Either.Success -> remoteResult.data
            is Either.Failure -> mapProviderConfigFlow().first()
        }

        // Only a remote success is persisted, so a failed fetch never overwrites the stored
        // config.
        if (remoteResult is Either.Success) {
            preferencesManager.setMapProviderConfigJson(
                mapConfigJson.encodeToString(MapProviderConfig.serializer(), resolvedConfig)
            )
        }

        // Keys are applied and the engine synced on both branches, so even a failed fetch
        // re-applies the stored config.
        applyMapProviderKeys(resolvedConfig)
        syncSelectedMapEngine(resolvedConfig)

        // A failure is still returned after the local fallback has been applied, letting the
        // caller report the error while the map keeps working.
        return when (remoteResult) {
            is Either.Success -> Either.Success(Unit)
            is Either.Failure -> remoteResult
        }
    }

    /**
     * The stored key is rewritten only when the resolved engine differs, which avoids a preference
     * write, and the emission it would cause, when nothing changed.
     */
    private suspend fun syncSelectedMapEngine(config: MapProviderConfig) {
        val currentStorageKey = preferencesManager.selectedMapEngineFlow().first()
        val currentEngine = MapEngineType.fromStorageKey(currentStorageKey)
        val effectiveEngine = resolveEffectiveEngine(currentEngine, config)
        if (effectiveEngine.storageKey != currentStorageKey) {
            preferencesManager.setSelectedMapEngine(effectiveEngine.storageKey)
        }
    }

    /**
     * runCatching swallows any decode exception, so a malformed payload yields the default config
     * instead of breaking the flows that map through this.
     */
    private fun decodeMapProviderConfig(payload: String?): MapProviderConfig {
        return if (payload.isNullOrBlank()) {
            MapProviderConfig.default()
        } else {
            runCatching {
                mapConfigJson.decodeFromString(MapProviderConfig.serializer(), payload)
            }.getOrDefault(MapProviderConfig.default())
        }
    }

    /**
     * Keeps the text before the first 'T', so "abcTxyz" gives "abc"; if that part is blank, as for
     * "T12", the whole input is the key, and input with no 'T' is returned unchanged.
     */
    private fun dayKeyFromRange(fromIso: String): String {
        return fromIso.substringBefore('T').ifBlank { fromIso }
    }
}
