/*
 * Ktor type-safe resource addressing /auth/me, with no path or query parameters.
 */
package com.norreza.app.home.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/auth/me")
@Serializable
class AuthMeResource
