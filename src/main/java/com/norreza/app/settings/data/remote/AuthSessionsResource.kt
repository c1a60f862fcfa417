package com.norreza.app.settings.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Auth sessions resource.
 */
@Serializable
@Resource("/auth/sessions")
class AuthSessionsResource
