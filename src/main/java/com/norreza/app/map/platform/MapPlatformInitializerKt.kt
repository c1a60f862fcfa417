package com.norreza.app.map.platform

import org.osmdroid.config.Configuration

/**
 * Sets the access token and an SDK header on osmdroid's global configuration, so later tile HTTP
 * requests carry them.
 */
fun initMapPlatform(accessToken: String) {
    val config = Configuration.getInstance()
    config.additionalHttpRequestProperties["x-api-key"] = accessToken
    config.additionalHttpRequestProperties["Mapir-SDK"] = "android"
}
