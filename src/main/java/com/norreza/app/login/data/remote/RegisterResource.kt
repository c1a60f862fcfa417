/*
 * Ktor resource with no parameters; building a request URL from it always gives the
 * "/auth/register" path.
 */
package com.norreza.app.login.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/auth/register")
class RegisterResource
