package com.norreza.app.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * force has no path placeholder, so it is sent as the query parameter that asks for a new token.
 */
@Resource("/traccar-token")
@Serializable
class TraccarTokenResource(val force: Boolean)
