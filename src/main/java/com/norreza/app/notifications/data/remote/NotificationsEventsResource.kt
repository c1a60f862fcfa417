/*
 * Defines the Ktor type-safe route /reports/events, where from and to become query parameters.
 */
package com.norreza.app.notifications.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/reports/events")
data class NotificationsEventsResource(
    val from: String,
    val to: String
)
