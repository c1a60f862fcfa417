/*
 * Ktor request-builder extension for settings data requests, labelled for early return.
 */
package com.norreza.app.settings.data.datasource

import io.ktor.client.request.HttpRequestBuilder

internal val getSettingsDataRequestConfig: HttpRequestBuilder.() -> Unit = GetSettingsDataRequestConfig@{
}
