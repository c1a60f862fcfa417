/*
 * Converts Traccar route points and events into immutable map models. Every event passes through
 * toMapEvent, which chooses a MapEventType and then a position from resolveEventPosition. An event
 * with an unmapped type or no position is dropped, not thrown. toHistoryStopEvents follows the
 * same path but keeps only stop events.
 */
package com.norreza.app.map.presentation.ui

import com.norreza.app.data.model.traccar.TraccarEventResponse
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.data.model.MapOverlayData
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.MapEventType
import kotlin.math.abs
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** تبدیل خروجی بک‌اند به مدل نقشه. */
fun MapOverlayData.toPresentation(): MapOverlayPresentation =
    MapOverlayPresentation(
        dayRoute = dayRoute.map { LatLng(it.latitude, it.longitude) }.toImmutableList(),
        mapEvents =
            events.mapNotNull { dto ->
                toMapEvent(
                    response = dto,
                    routePoints = dayRoute,
                )
            }.toImmutableList(),
        geofencePaths = geofencePaths.map { it.toImmutableList() }.toImmutableList(),
    )

/**
 * Filters on the raw type string first, then forces STOP, so only deviceStopped events survive.
 */
fun List<TraccarEventResponse>.toHistoryStopEvents(
    routePoints: List<TraccarRoutePointResponse>,
): ImmutableList<MapEvent> =
    mapNotNull { dto ->
        if (dto.type != "deviceStopped") {
            return@mapNotNull null
        }
        toMapEvent(
            response = dto,
            routePoints = routePoints,
            forcedType = MapEventType.STOP,
        )
    }.toImmutableList()

private fun toMapEvent(
    response: TraccarEventResponse,
    routePoints: List<TraccarRoutePointResponse>,
    forcedType: MapEventType? = null,
): MapEvent? {
    // A forcedType skips the string lookup; otherwise an unmapped type returns null and the event
    // is dropped.
    val type = forcedType ?: traccarTypeToMapEventType(response.type) ?: return null
    val position =
        resolveEventPosition(
            positionId = response.positionId,
            eventTime = response.eventTime,
            routePoints = routePoints,
        ) ?: return null

    return MapEvent(
        type = type,
        position = position,
        time = formatEventTime(response.eventTime),
        description = eventDescription(type),
    )
}

private fun traccarTypeToMapEventType(type: String): MapEventType? =
    when (type) {
        "deviceStopped" -> MapEventType.STOP
        "ignitionOn" -> MapEventType.CAR_ON
        "deviceOverspeed" -> MapEventType.SPEED_ALARM
        else -> null
    }

private fun resolveEventPosition(
    positionId: Int,
    eventTime: String,
    routePoints: List<TraccarRoutePointResponse>,
): LatLng? {
    // An exact id match wins; a non-positive id, or an id absent from routePoints, falls through
    // to the time search.
    if (positionId > 0) {
        routePoints.firstOrNull { it.id == positionId }?.let {
            return LatLng(it.latitude, it.longitude)
        }
    }

    if (routePoints.isEmpty()) {
        return null
    }

    return try {
        val eventInstant = Instant.parse(eventTime).toEpochMilliseconds()
        // The nearest fixTime wins: points at 10:00:00 and 10:00:20 against an event at 10:00:05
        // give gaps of 5,000 and 15,000 ms, so the first is chosen.
        val nearest =
            routePoints.minByOrNull { point ->
                val pointInstant = Instant.parse(point.fixTime).toEpochMilliseconds()
                abs(pointInstant - eventInstant)
            }
        nearest?.let { LatLng(it.latitude, it.longitude) }
    } catch (_: Exception) {
        // A parse failure on the event time or on any point's fixTime discards the whole fallback
        // and yields null.
        null
    }
}

private fun eventDescription(type: MapEventType): String =
    when (type) {
        MapEventType.STOP -> "خودرو متوقف شده است"
        MapEventType.CAR_ON -> "وضعیت دسته خودرو تغییر کرد"
        MapEventType.SPEED_ALARM -> "سرعت از حد مجاز عبور کرد"
    }
