/*
 * Ktor resource that fills the path segment from appUserId, so 42 gives /admin/impersonate/42.
 */
package com.norreza.app.impersonation.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/admin/impersonate/{appUserId}")
@Serializable
data class ImpersonateResource(val appUserId: Int)
