package com.norreza.app.data.model

import kotlinx.serialization.Serializable

/**
 * The envelope read for errors and for calls that return no data; any data field is ignored.
 */
@Serializable
data class ApiResponseUnit(
    val isSuccess: Boolean,
    val message: String,
)
