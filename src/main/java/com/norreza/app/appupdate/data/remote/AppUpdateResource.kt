/*
 * Ktor type-safe resource for the app-update endpoint; versionCode travels as a query parameter.
 */
package com.norreza.app.appupdate.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/app-update")
data class AppUpdateResource(
    val versionCode: Int,
)
