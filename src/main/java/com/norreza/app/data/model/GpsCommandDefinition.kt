/*
 * Serializable definition of one GPS command: its code, label, ordering, optional wait in seconds,
 * parameter schemas and steps.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

/**
 * Only code and sortOrder have no defaults, so decoded input must include them; the other fields
 * fall back when absent.
 */
@Serializable
data class GpsCommandDefinition(
    val code: String,
    val label: String = "",
    val sortOrder: Int,
    val waitAfterSeconds: Int? = null,
    val paramsSchema: List<GpsCommandParamSchema> = emptyList(),
    val steps: List<GpsCommandStep> = emptyList(),
)
