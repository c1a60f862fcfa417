package com.norreza.app.settings.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Auth session resource.
 */
@Serializable
@Resource("/auth/sessions/{id}")
class AuthSessionResource(val id: Int)
