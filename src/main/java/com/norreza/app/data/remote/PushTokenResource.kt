package com.norreza.app.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Sent with PUT; the token travels in the body, not in the path.
 */
@Resource("/push-token")
@Serializable
class PushTokenResource
