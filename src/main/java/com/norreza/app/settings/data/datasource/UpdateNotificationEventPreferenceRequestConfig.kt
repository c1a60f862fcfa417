/*
 * Ktor request-builder extension applied to notification event preference updates, labelled for
 * early return.
 */
package com.norreza.app.settings.data.datasource

import io.ktor.client.request.HttpRequestBuilder

internal val updateNotificationEventPreferenceRequestConfig: HttpRequestBuilder.() -> Unit = UpdateNotificationEventPreferenceRequestConfig@{
}
