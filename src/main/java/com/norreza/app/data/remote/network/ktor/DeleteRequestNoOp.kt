package com.norreza.app.data.remote.network.ktor

import io.ktor.client.request.HttpRequestBuilder

// Default request block for deleteResource: changes nothing.
val DeleteRequestNoOp: HttpRequestBuilder.() -> Unit = {}
