/*
 * Ktor type-safe resource for the /tutorials collection path, carrying no parameters.
 */
package com.norreza.app.tutorial.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/tutorials")
class TutorialsResource
