/*
 * Declares a Ktor type-safe resource that maps to the "/map-config" endpoint path.
 */
package com.norreza.app.map.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/map-config")
class MapConfigResource
