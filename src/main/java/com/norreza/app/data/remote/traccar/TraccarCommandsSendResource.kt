/*
 * Typed Ktor resource for the /commands/send path, carrying no query parameters.
 */
package com.norreza.app.data.remote.traccar

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/commands/send")
class TraccarCommandsSendResource
