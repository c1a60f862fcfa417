/*
 * Type-safe Ktor resource for the admin login path; it takes no parameters.
 */
package com.norreza.app.impersonation.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/admin/auth/login")
@Serializable
class AdminLoginResource
