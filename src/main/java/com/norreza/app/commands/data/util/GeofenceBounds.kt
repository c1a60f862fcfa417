/*
 * Models a latitude/longitude rectangle by two corners and turns it into command parameters or a
 * closed drawing path. The companion builds bounds in one of two ways. One takes any two diagonal
 * points and sorts out which corner is top-left. The other takes a center and a radius in
 * kilometres, converting the radius into degree spans. Coordinates reach the command map as
 * strings truncated to six decimals.
 */
package com.norreza.app.commands.data.util

import com.norreza.app.commands.data.model.GeoCoordinate
import kotlin.math.cos
import kotlin.math.max

/**
 * Axis-aligned geofence rectangle as separate top-left and bottom-right corners.
 */
data class GeofenceBounds(
    val topLeft: GeoCoordinate,
    val bottomRight: GeoCoordinate,
) {
    /** Command params: `top_left_lat`, `top_left_lng`, `bottom_right_lat`, `bottom_right_lng`. */
    fun toCommandParams(): Map<String, String> = mapOf(
        "top_left_lat" to formatCoordinate(topLeft.latitude),
        "top_left_lng" to formatCoordinate(topLeft.longitude),
        "bottom_right_lat" to formatCoordinate(bottomRight.latitude),
        "bottom_right_lng" to formatCoordinate(bottomRight.longitude),
    )

    /** Five-point closed path (TL → TR → BR → BL → TL). */
    fun rectanglePath(): List<GeoCoordinate> {
        // The two missing corners each take one coordinate from each stored corner. This assumes
        // topLeft has the larger latitude and the smaller longitude, which both companion builders
        // ensure.
        val topRight = GeoCoordinate(topLeft.latitude, bottomRight.longitude)
        val bottomLeft = GeoCoordinate(bottomRight.latitude, topLeft.longitude)
        // Repeating topLeft closes the ring, so a polyline draws all four edges.
        return listOf(
            topLeft,
            topRight,
            bottomRight,
            bottomLeft,
            topLeft,
        )
    }

    companion object {
        private const val KM_PER_DEGREE_LATITUDE = 111.320
        /**
         * Floor for the cosine, so the longitude span stays finite near the poles.
         */
        private const val MIN_COS_LATITUDE = 0.01

        /** Builds a valid AABB from any two diagonal corners of the user rectangle. */
        fun fromTwoPoints(
            first: GeoCoordinate,
            second: GeoCoordinate,
        ): GeofenceBounds = GeofenceBounds(
            topLeft = GeoCoordinate(
                latitude = max(first.latitude, second.latitude),
                longitude = kotlin.math.min(first.longitude, second.longitude),
            ),
            bottomRight = GeoCoordinate(
                latitude = kotlin.math.min(first.latitude, second.latitude),
                longitude = max(first.longitude, second.longitude),
            ),
        )

        /**
         * Approximates a square geofence centered at [center] with half-width [radiusKm] (at least 0.1 km).
         */
        fun fromCenterAndRadiusKm(
            center: GeoCoordinate,
            radiusKm: Double,
        ): GeofenceBounds {
            val safeRadiusKm = radiusKm.coerceAtLeast(0.1)
            val latRadians = center.latitude * Math.PI / 180.0
            val latDelta = safeRadiusKm / KM_PER_DEGREE_LATITUDE
            // A degree of longitude covers less distance as cos(latitude) falls. At 60° cos is
            // 0.5, so a 1 km radius gives about 0.01797°, twice the latitude span of 0.00898°.
            val lngDelta =
                safeRadiusKm / (KM_PER_DEGREE_LATITUDE * cos(latRadians).coerceAtLeast(MIN_COS_LATITUDE))
            return GeofenceBounds(
                topLeft = GeoCoordinate(
                    latitude = center.latitude + latDelta,
                    longitude = center.longitude - lngDelta,
                ),
                bottomRight = GeoCoordinate(
                    latitude = center.latitude - latDelta,
                    longitude = center.longitude + lngDelta,
                ),
            )
        }

        /** Truncates to six decimal places. */
        private fun formatCoordinate(value: Double): String {
            // toLong drops the fraction toward zero instead of rounding, so 35.1234567 becomes
            // 35.123456 and -51.9999999 becomes -51.999999.
            val wholeMicros = (value * 1_000_000).toLong()
            return (wholeMicros / 1_000_000.0).toString()
        }
    }
}
