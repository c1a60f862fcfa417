/*
 * Ktor typed route for free-trial status; uniqueId, absent from the path, becomes a query
 * parameter.
 */
package com.norreza.app.managedevices.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/auth/free-trial-status")
internal data class FreeTrialStatusResource(val uniqueId: String? = null)
