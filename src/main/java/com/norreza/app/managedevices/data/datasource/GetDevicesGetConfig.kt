/*
 * Request-builder hook for device listing calls; the delegated lambda leaves the
 * HttpRequestBuilder unchanged.
 */
package com.norreza.app.managedevices.data.datasource

import io.ktor.client.request.HttpRequestBuilder

object GetDevicesGetConfig : (HttpRequestBuilder) -> Unit by {
}
