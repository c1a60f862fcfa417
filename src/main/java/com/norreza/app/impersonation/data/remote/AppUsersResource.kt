/*
 * Ktor resource for the admin app-user list; search and page are sent as query parameters.
 */
package com.norreza.app.impersonation.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/admin/app-users")
@Serializable
data class AppUsersResource(val search: String = "", val page: Int = 1)
