package com.norreza.app.data.remote.network.ktor

import io.ktor.client.request.HttpRequestBuilder

// Default request customization for PUT calls; leaves the builder untouched.
internal val putNoOpBlock: HttpRequestBuilder.() -> Unit = {}
