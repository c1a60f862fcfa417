/*
 * Describes one serializable step with a sort position; expectedResponses and skippable get
 * defaults when absent from decoded input.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GpsCommandStep(
    val variantKey:        String,
    val smsTemplate:       String,
    val expectedResponses: List<String> = emptyList(),
    val matchType:         String,
    val sortOrder:         Int,
    val skippable:         Boolean = false
)
