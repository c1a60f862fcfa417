/*
 * Ktor request-builder extension for active-session requests, labelled for early return.
 */
package com.norreza.app.settings.data.datasource

import io.ktor.client.request.HttpRequestBuilder

internal val getActiveSessionsRequestConfig: HttpRequestBuilder.() -> Unit = GetActiveSessionsRequestConfig@{
}
