/*
 * Plays back a recorded vehicle route on the map. Route fixes are sorted by fix time, and a
 * playback clock in epoch milliseconds is moved forward along them, jumping over long gaps between
 * fixes. For the current clock value, a frame is computed with the car's interpolated position,
 * its speed in km/h and its bearing, and the frame is packed into the UI state. Both the clock
 * advance and the frame computation sort and parse the fix times again on every call, so callers
 * may pass the points unsorted. The rotation helpers turn a bearing into an icon angle relative to
 * the map orientation.
 */
package com.norreza.app.map.presentation.ui

import com.norreza.app.common.util.speedKnotsToKmh
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.presentation.RouteHistoryPlaybackUi
import com.norreza.app.map.presentation.RouteHistoryState
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.time.Instant

/** Factor applied to the speed chosen in the UI. */
internal const val ROUTE_PLAYBACK_SPEED_SCALE = 2

/** Gaps longer than this are skipped during playback. */
internal const val ROUTE_PLAYBACK_GAP_THRESHOLD_MS = 5 * 60 * 1_000L

/** Bearing 90° = east; playback arrow design points east. */
internal const val ROUTE_PLAYBACK_CAR_ICON_DEFAULT_COURSE = 90.0

/** Heading from `(fromLat, fromLon)` to `(toLat, toLon)` in degrees. */
internal fun routeSegmentBearingDegrees(
    fromLat: Double,
    fromLon: Double,
    toLat: Double,
    toLon: Double,
): Double {
    // Uses the initial great-circle bearing formula on radian values. atan2 returns -180..180,
    // which is then shifted into [0, 360). For example, at the equator heading due east, x is 0
    // and y is positive, so the result is 90.
    val phi1 = fromLat * PI / 180
    val phi2 = toLat * PI / 180
    val delta = (toLon - fromLon) * PI / 180
    val y = sin(delta) * cos(phi2)
    val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(delta)
    var deg = atan2(y, x) * 180 / PI
    if (deg < 0) deg += 360
    return deg
}

/**
 * Screen angle is the course minus the map rotation minus the icon's own built-in heading. For
 * example, with map 0 and course 90, the east-pointing icon needs a rotation of 0.
 */
internal fun playbackCarScreenRotationDegrees(
    mapOrientation: Float,
    course: Float,
    iconDefaultCourse: Double = ROUTE_PLAYBACK_CAR_ICON_DEFAULT_COURSE,
): Float {
    return -mapOrientation + course - iconDefaultCourse.toFloat()
}

internal fun playbackCarUprightScreenRotation(
    mapOrientation: Float,
    course: Float,
    iconDefaultCourse: Double = ROUTE_PLAYBACK_CAR_ICON_DEFAULT_COURSE,
): Pair<Float, Boolean> {
    // Wraps the angle into [-180, 180]. Any angle pointing left (beyond ±90) is turned by 180 and
    // flagged for mirroring, so the icon never appears upside down. For example, map 0 and course
    // 270 give raw 180, which becomes 0 with mirroring.
    var raw = playbackCarScreenRotationDegrees(mapOrientation, course, iconDefaultCourse)
    while (raw > 180f) raw -= 360f
    while (raw < -180f) raw += 360f
    val mirrorIcon = raw > 90f || raw < -90f
    if (raw > 90f) raw -= 180f
    else if (raw < -90f) raw += 180f
    return raw to mirrorIcon
}

/** Parses Traccar `fixTime` into epoch milliseconds. */
internal fun TraccarRoutePointResponse.fixTimeMillis(): Long =
    Instant.parse(fixTime).toEpochMilliseconds()

/** Points sorted by `fixTime`. */
internal fun List<TraccarRoutePointResponse>.sortedByFixTime(): List<TraccarRoutePointResponse> =
    sortedBy { it.fixTime }

/** Time range of the route fixes, or `null` when empty. */
internal fun List<TraccarRoutePointResponse>.routePlaybackTimeBounds(): Pair<Long, Long>? {
    if (isEmpty()) return null
    val sorted = sortedByFixTime()
    return sorted.first().fixTimeMillis() to sorted.last().fixTimeMillis()
}

internal fun isRoutePlaybackGap(
    fromMillis: Long,
    toMillis: Long,
    gapThresholdMillis: Long = ROUTE_PLAYBACK_GAP_THRESHOLD_MS,
): Boolean = toMillis - fromMillis > gapThresholdMillis

/**
 * Returns the end of the first consecutive fix pair whose half-open interval [start, end) contains
 * the position and whose span exceeds the threshold. Returns null when there is no such pair.
 */
private fun gapJumpTarget(
    times: List<Long>,
    position: Long,
    gapThresholdMillis: Long,
): Long? {
    for (i in 0 until times.lastIndex) {
        val startMs = times[i]
        val endMs = times[i + 1]
        if (position >= startMs && position < endMs && isRoutePlaybackGap(startMs, endMs, gapThresholdMillis)) {
            return endMs
        }
    }
    return null
}

/**
 * Moves the clock forward by advanceMillis of real route time, with each step stopping at the next
 * fix. Reaching a gap sends the clock straight to the gap's end. Any remaining advance is only
 * spent if the loop continues past that point. Example with fixes at 0 s, 60 s and 1000 s, a 300 s
 * threshold, start 30 s and advance 60 s: the first step is 30 s, reaching 60 s; the 940 s gap
 * then jumps the clock to 1000 s, the last fix, and the loop ends.
 */
internal fun advanceRoutePlaybackMillis(
    currentMillis: Long,
    advanceMillis: Long,
    routePoints: List<TraccarRoutePointResponse>,
    gapThresholdMillis: Long = ROUTE_PLAYBACK_GAP_THRESHOLD_MS,
): Long {
    val times = routePoints.sortedByFixTime().map { it.fixTimeMillis() }
    if (times.isEmpty()) return currentMillis
    val lastMs = times.last()
    // At or past the last fix, the clock is held at the last fix.
    if (currentMillis >= lastMs) return lastMs

    var position = currentMillis
    var remaining = advanceMillis
    while (remaining > 0L && position < lastMs) {
        val gapJump = gapJumpTarget(times, position, gapThresholdMillis)
        if (gapJump != null && gapJump > position) {
            position = gapJump
            continue
        }

        // Before the first fix, indexOfLast gives -1, which is coerced to 0 so the first segment
        // is used. The upper bound keeps segmentIndex + 1 a valid index.
        val segmentIndex = times
            .indexOfLast { fixMillis -> fixMillis <= position }
            .coerceIn(0, times.lastIndex - 1)
        val startMs = times[segmentIndex]
        val endMs = times[segmentIndex + 1]

        if (isRoutePlaybackGap(startMs, endMs, gapThresholdMillis)) {
            if (position < endMs) {
                position = endMs
                continue
            }
            break
        }

        // The step is capped at the segment end so that the next iteration reconsiders gaps. A
        // non-positive step means no forward progress is possible, so the loop stops instead of
        // spinning.
        val step = minOf(remaining, endMs - position)
        if (step <= 0L) break
        position += step
        remaining -= step
    }
    return position.coerceAtMost(lastMs)
}

/** Playback speed actually applied for the multiplier selected in the UI. */
internal fun routePlaybackEffectiveMultiplier(uiMultiplier: Int): Int =
    uiMultiplier * ROUTE_PLAYBACK_SPEED_SCALE

/**
 * The base path and the frame both use the same sorted order, so progressIndex refers to positions
 * in baseRoute.
 */
internal fun RouteHistoryState.toPlaybackUi(): RouteHistoryPlaybackUi {
    val sorted = routePoints.sortedByFixTime()
    val routePath = sorted.map { LatLng(it.latitude, it.longitude) }
    val frame = computePlaybackFrame(sorted, currentMillis)
    return RouteHistoryPlaybackUi(
        baseRoute = routePath,
        progressIndex = frame.progressIndex,
        carPosition = frame.carPosition,
        carSpeedKmh = frame.speedKmh,
        carCourse = frame.course,
        stopEvents = stopEvents,
        showStops = showStops,
        isPlaying = isPlaying,
    )
}

/**
 * At or before the first fix, the car sits on that fix facing the second one. At or after the last
 * fix, it sits on the last fix facing away from the previous one. Between fixes, the containing
 * segment is located. Inside a gap, the car holds at the segment start with its recorded course.
 * Otherwise, position and speed are interpolated, and progressIndex points at the segment's end
 * fix.
 */
private fun computePlaybackFrame(
    sortedPoints: List<TraccarRoutePointResponse>,
    currentMillis: Long,
): PlaybackFrame {
    if (sortedPoints.isEmpty()) {
        return PlaybackFrame(0, null, 0.0, 0.0)
    }
    val at = Instant.fromEpochMilliseconds(currentMillis)
    val firstInstant = Instant.parse(sortedPoints.first().fixTime)
    if (at <= firstInstant) {
        val first = sortedPoints.first()
        val next = sortedPoints.getOrNull(1)
        val bearing = if (next != null) {
            routeSegmentBearingDegrees(first.latitude, first.longitude, next.latitude, next.longitude)
        } else {
            first.course
        }
        return PlaybackFrame(
            progressIndex = 0,
            carPosition = LatLng(first.latitude, first.longitude),
            speedKmh = speedKnotsToKmh(first.speed),
            course = bearing,
        )
    }
    val lastInstant = Instant.parse(sortedPoints.last().fixTime)
    if (at >= lastInstant) {
        val last = sortedPoints.last()
        val prev = sortedPoints.getOrNull(sortedPoints.lastIndex - 1)
        val bearing = if (prev != null) {
            routeSegmentBearingDegrees(prev.latitude, prev.longitude, last.latitude, last.longitude)
        } else {
            last.course
        }
        return PlaybackFrame(
            progressIndex = sortedPoints.lastIndex,
            carPosition = LatLng(last.latitude, last.longitude),
            speedKmh = speedKnotsToKmh(last.speed),
            course = bearing,
        )
    }
    for (i in 0 until sortedPoints.lastIndex) {
        val startPoint = sortedPoints[i]
        val endPoint = sortedPoints[i + 1]
        val start = Instant.parse(startPoint.fixTime)
        val end = Instant.parse(endPoint.fixTime)
        if (at >= start && at <= end) {
            val startMs = start.toEpochMilliseconds()
            val endMs = end.toEpochMilliseconds()
            if (isRoutePlaybackGap(startMs, endMs)) {
                return PlaybackFrame(
                    progressIndex = i,
                    carPosition = LatLng(startPoint.latitude, startPoint.longitude),
                    speedKmh = speedKnotsToKmh(startPoint.speed),
                    course = startPoint.course,
                )
            }
            // Gives the fraction of the segment elapsed. For example, a segment from 0 s to 10 s
            // at 4 s gives t = 0.4, which places the car 40% of the way along. Fixes with equal
            // times give t = 0.
            val spanMs = endMs - startMs
            val t = if (spanMs == 0L) {
                0f
            } else {
                ((at.toEpochMilliseconds() - startMs).toFloat() / spanMs.toFloat())
            }
            val interpolatedLat = startPoint.latitude + (endPoint.latitude - startPoint.latitude) * t
            val interpolatedLng = startPoint.longitude + (endPoint.longitude - startPoint.longitude) * t
            // Speed is interpolated in knots first and converted to km/h afterwards.
            val interpolatedSpeed = startPoint.speed + (endPoint.speed - startPoint.speed) * t
            val bearing = routeSegmentBearingDegrees(
                startPoint.latitude,
                startPoint.longitude,
                endPoint.latitude,
                endPoint.longitude,
            )
            return PlaybackFrame(
                progressIndex = i + 1,
                carPosition = LatLng(interpolatedLat, interpolatedLng),
                speedKmh = speedKnotsToKmh(interpolatedSpeed),
                course = bearing,
            )
        }
    }
    // Reached only if no segment matched the time; the car falls back to the last fix and its
    // recorded course.
    val last = sortedPoints.last()
    return PlaybackFrame(
        progressIndex = sortedPoints.lastIndex,
        carPosition = LatLng(last.latitude, last.longitude),
        speedKmh = speedKnotsToKmh(last.speed),
        course = last.course,
    )
}

/**
 * UI multipliers; the applied rate is double the chosen value, so the default 10 plays at 20.
 */
internal val ROUTE_PLAYBACK_SPEED_OPTIONS = listOf(5, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100)
internal const val ROUTE_PLAYBACK_DEFAULT_SPEED = 10
internal const val ROUTE_PLAYBACK_DEFAULT_SHOW_STOPS = true
