package com.norreza.app.data.model

import kotlinx.serialization.Serializable

/**
 * The app server's envelope: isSuccess and message always, data only on a successful reply.
 */
@Serializable
data class ApiResponse<T>(
    val isSuccess: Boolean,
    val message: String,
    val data: T? = null,
)
