/*
 * Ktor type-safe resource whose id fills the /tutorials/{id} path segment.
 */
package com.norreza.app.tutorial.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/tutorials/{id}")
class TutorialResource(
    val id: Int
)
