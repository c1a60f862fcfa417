/*
 * Ktor request-builder extension for logout requests, labelled for early return.
 */
package com.norreza.app.settings.data.datasource

import io.ktor.client.request.HttpRequestBuilder

internal val logoutRequestConfig: HttpRequestBuilder.() -> Unit = LogoutRequestConfig@{
}
