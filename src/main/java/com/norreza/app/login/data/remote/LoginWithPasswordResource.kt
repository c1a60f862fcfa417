/*
 * Typed Ktor resource for the fixed "/auth/login/password" path; it has no properties, so it adds
 * no path or query parameters.
 */
package com.norreza.app.login.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/auth/login/password")
class LoginWithPasswordResource
