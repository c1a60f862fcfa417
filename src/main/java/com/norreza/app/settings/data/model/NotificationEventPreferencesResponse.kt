/*
 * Wraps the list of preference entries; a payload without a preferences field decodes to an empty
 * list.
 */
package com.norreza.app.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationEventPreferencesResponse(
    val preferences: List<NotificationEventPreferenceResponse> = emptyList(),
)
