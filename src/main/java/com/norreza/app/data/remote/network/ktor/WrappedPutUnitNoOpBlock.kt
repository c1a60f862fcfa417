/*
 * Default request customization for wrapped PUT Unit calls; changes nothing on the builder.
 */
package com.norreza.app.data.remote.network.ktor

import io.ktor.client.request.HttpRequestBuilder

internal val wrappedPutUnitNoOpBlock: (HttpRequestBuilder.() -> Unit) = {}
