/*
 * Pairs one device with one Traccar position as a single serializable value; both fields are
 * required.
 */
package com.norreza.app.home.data.model

import com.norreza.app.data.model.traccar.TraccarPositionResponse
import kotlinx.serialization.Serializable

@Serializable
data class HomeData(
    val device: DeviceResponse,
    val position: TraccarPositionResponse,
)
