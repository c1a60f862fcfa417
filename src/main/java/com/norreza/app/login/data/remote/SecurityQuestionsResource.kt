/*
 * Ktor resource for "/security-questions", the one path here outside the "/auth" prefix that the
 * other login resources share.
 */
package com.norreza.app.login.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/security-questions")
class SecurityQuestionsResource
