/*
 * Ktor request-builder extension for device phone updates, labelled for early return.
 */
package com.norreza.app.settings.data.datasource

import io.ktor.client.request.HttpRequestBuilder

internal val updateDevicePhoneRequestConfig: HttpRequestBuilder.() -> Unit = UpdateDevicePhoneRequestConfig@{
}
