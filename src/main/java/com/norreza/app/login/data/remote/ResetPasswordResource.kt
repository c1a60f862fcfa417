/*
 * Typed Ktor resource for "/auth/reset-password"; with no properties, it adds no path segments or
 * query string.
 */
package com.norreza.app.login.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/auth/reset-password")
class ResetPasswordResource
