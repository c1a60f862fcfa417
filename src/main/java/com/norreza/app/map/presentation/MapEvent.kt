/*
 * Holds one map event: its type, position, and time and description as plain strings.
 */
package com.norreza.app.map.presentation

import com.norreza.app.map.data.model.LatLng

data class MapEvent(val type: MapEventType, val position: LatLng, val time: String, val description: String)
