/*
 * Log tags that keep app API output apart from Traccar API output.
 */
package com.norreza.app.data.remote.network.ktor

internal const val APP_API_LOG_TAG: String = "ApiService"

internal const val TRACCAR_API_LOG_TAG: String = "TraccarApiService"
