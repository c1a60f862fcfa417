package com.norreza.app.settings.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Notification event preferences endpoint.
 */
@Serializable
@Resource("/notification-event-preferences")
class NotificationEventPreferencesResource
