/*
 * A serializable record for one notification event preference, decoded with kotlinx.serialization;
 * when the payload has no userEnabled field, it decodes as null.
 */
package com.norreza.app.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationEventPreferenceResponse(
    val eventKey: String,
    val eventGroup: String,
    val label: String,
    val platformEnabled: Boolean,
    val userEnabled: Boolean? = null,
    val effectiveEnabled: Boolean,
    val sortOrder: Int,
)
