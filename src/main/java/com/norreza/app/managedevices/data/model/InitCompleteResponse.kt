/*
 * Serializable reply with one required string, initCompletedAt; decoding fails if it is missing.
 */
package com.norreza.app.managedevices.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InitCompleteResponse(
    val initCompletedAt: String
)
