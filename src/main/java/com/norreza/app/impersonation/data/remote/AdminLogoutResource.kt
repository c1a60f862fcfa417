/*
 * Type-safe Ktor resource for the admin logout path, with no parameters.
 */
package com.norreza.app.impersonation.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/admin/auth/logout")
@Serializable
class AdminLogoutResource
