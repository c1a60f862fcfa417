/*
 * Default request customization for wrapped PUT calls; leaves the builder untouched.
 */
package com.norreza.app.data.remote.network.ktor

import io.ktor.client.request.HttpRequestBuilder

internal val wrappedPutNoOpBlock: (HttpRequestBuilder.() -> Unit) = {}
