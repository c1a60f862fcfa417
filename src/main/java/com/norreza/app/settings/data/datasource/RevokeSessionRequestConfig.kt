/*
 * Ktor request-builder extension for session revocation requests, labelled for early return.
 */
package com.norreza.app.settings.data.datasource

import io.ktor.client.request.HttpRequestBuilder

internal val revokeSessionRequestConfig: HttpRequestBuilder.() -> Unit = RevokeSessionRequestConfig@{
}
