/*
 * Declares the parameterless Ktor resource for the impersonation leave route.
 */
package com.norreza.app.impersonation.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/auth/impersonation/leave")
@Serializable
class ImpersonationLeaveResource
