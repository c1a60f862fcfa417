/*
 * Default request customization for wrapped POST Unit calls; changes nothing on the builder.
 */
package com.norreza.app.data.remote.network.ktor

import io.ktor.client.request.HttpRequestBuilder

internal val wrappedPostUnitNoOpBlock: (HttpRequestBuilder.() -> Unit) = {}
