/*
 * Describes one parameter as a kotlinx-serializable record: its name, type, label, an optional
 * default, optional integer bounds and a required flag.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The default is a raw JsonElement, so it can hold any JSON value, and any field left out of the
 * input decodes to the default shown here.
 */
@Serializable
data class GpsCommandParamSchema(
    val name: String,
    val type: String,
    val label: String,
    val default: JsonElement? = null,
    val min: Int? = null,
    val max: Int? = null,
    val required: Boolean = true,
)
