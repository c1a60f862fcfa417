/*
 * Declares the parameterless /auth/subscriptions endpoint as a typed Ktor resource.
 */
package com.norreza.app.settings.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/auth/subscriptions")
class SubscriptionsResource
