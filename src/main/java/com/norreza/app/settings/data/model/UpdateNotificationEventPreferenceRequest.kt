/*
 * Wraps the event-key/flag items into one body; an empty list serializes as [].
 */
package com.norreza.app.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateNotificationEventPreferenceRequest(
    val preferences: List<UpdateNotificationEventPreferenceItem>,
)
