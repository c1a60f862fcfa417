package com.norreza.app.data.remote.network.ktor

import io.ktor.client.request.HttpRequestBuilder

// Default request block for getResource: changes nothing.
val GetRequestNoOp: HttpRequestBuilder.() -> Unit = {}
