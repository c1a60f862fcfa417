/*
 * Turns a geofence area string into a list of points outlining it. parse trims the input and sends
 * it by prefix to either a polygon reader or a circle reader. The circle reader finds the centre
 * and radius, then builds a closed polygon along the circle. An empty list means the text could
 * not be read.
 */
package com.norreza.app.map.data.util

import com.norreza.app.map.data.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object GeofenceAreaParser {

    /**
     * Parses Traccar geofence area WKT strings.
     * Supports:  POLYGON ((...))  and  CIRCLE (lat lng, radius_meters)
     * Returns a list of LatLng giving the polygon outline.
     * Empty list = parse failure.
     */
    fun parse(area: String): List<LatLng> {
        val s = area.trim()
        // Prefixes match without regard to case; any other shape gives an empty list.
        return when {
            s.startsWith("POLYGON", ignoreCase = true) -> parsePolygon(s)
            s.startsWith("CIRCLE",  ignoreCase = true) -> parseCircle(s)
            else -> emptyList()
        }
    }

    // POLYGON ((lat lng, lat lng, ...))
    private fun parsePolygon(wkt: String): List<LatLng> {
        val inner = wkt.substringAfter("((").substringBefore("))")
        // If neither delimiter is found, the string comes back unchanged, so the parse fails with
        // an empty list.
        if (inner == wkt) return emptyList()
        // A malformed pair is dropped on its own, so one bad vertex does not reject the whole
        // polygon; the first token is read as latitude.
        return inner.split(",").mapNotNull { pair ->
            val tok = pair.trim().split(Regex("\\s+"))
            if (tok.size < 2) return@mapNotNull null
            val lat = tok[0].toDoubleOrNull() ?: return@mapNotNull null
            val lng = tok[1].toDoubleOrNull() ?: return@mapNotNull null
            LatLng(lat, lng)
        }
    }

    // CIRCLE (lat lng, radius_m)  ->  approximated as N-point polygon
    private fun parseCircle(wkt: String): List<LatLng> {
        val inner = wkt.substringAfter("(").substringBeforeLast(")")
        val commaIdx = inner.lastIndexOf(',')
        // A value of -1 means there is no comma, and 0 means the centre text is empty; both fail
        // the parse.
        if (commaIdx <= 0) return emptyList()
        val centerStr = inner.substring(0, commaIdx).trim()
        val radiusStr = inner.substring(commaIdx + 1).trim()
        val tok = centerStr.split(Regex("\\s+"))
        if (tok.size < 2) return emptyList()
        val lat = tok[0].toDoubleOrNull() ?: return emptyList()
        val lng = tok[1].toDoubleOrNull() ?: return emptyList()
        val radius = radiusStr.toDoubleOrNull() ?: return emptyList()
        return circleToPolygon(lat, lng, radius)
    }

    private fun circleToPolygon(lat: Double, lng: Double, radiusM: Double, segments: Int = 32): List<LatLng> {
        val R = 6_371_000.0
        val latRad = Math.toRadians(lat)
        val lngRad = Math.toRadians(lng)
        // The radius becomes an angle on a sphere, for example 1000 m / 6,371,000 m ≈ 0.000157
        // rad.
        val angularDist = radiusM / R
        val pts = mutableListOf<LatLng>()
        for (i in 0 until segments) {
            // Bearings advance by 2π/segments, so with 32 segments i = 8 gives π/2, due east.
            val bearing = 2.0 * Math.PI * i / segments
            // Spherical destination-point formula: from the centre, move angularDist along the
            // bearing to get the edge point's latitude, and then its longitude below.
            val ptLatRad = asin(sin(latRad) * cos(angularDist) + cos(latRad) * sin(angularDist) * cos(bearing))
            val ptLngRad = lngRad + atan2(
                sin(bearing) * sin(angularDist) * cos(latRad),
                cos(angularDist) - sin(latRad) * sin(ptLatRad)
            )
            pts.add(LatLng(Math.toDegrees(ptLatRad), Math.toDegrees(ptLngRad)))
        }
        // Repeating the first point closes the ring, so the default of 32 segments gives 33
        // points.
        if (pts.isNotEmpty()) pts.add(pts.first())
        return pts
    }
}
