/*
 * Declares the Ktor type-safe route for the /screen-messages endpoint.
 */
package com.norreza.app.screenmessage.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/screen-messages")
object ScreenMessagesResource
