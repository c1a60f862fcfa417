/*
 * Default request customization for wrapped POST calls; leaves the builder untouched.
 */
package com.norreza.app.data.remote.network.ktor

import io.ktor.client.request.HttpRequestBuilder

internal val wrappedPostNoOpBlock: (HttpRequestBuilder.() -> Unit) = {}
