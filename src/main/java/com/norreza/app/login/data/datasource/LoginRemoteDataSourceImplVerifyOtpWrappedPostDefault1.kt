package com.norreza.app.login.data.datasource

import io.ktor.client.request.HttpRequestBuilder

/**
 * Default request block for the verifyOtp POST; leaves the request unchanged.
 */
private val func: HttpRequestBuilder.() -> Unit = {}
