/*
 * One event key with its boolean flag, serialized as a single list entry.
 */
package com.norreza.app.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateNotificationEventPreferenceItem(
    val eventKey: String,
    val enabled: Boolean,
)
