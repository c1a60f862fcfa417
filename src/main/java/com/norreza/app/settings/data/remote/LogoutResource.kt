package com.norreza.app.settings.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Logout resource.
 */
@Serializable
@Resource("/auth/logout")
class LogoutResource
