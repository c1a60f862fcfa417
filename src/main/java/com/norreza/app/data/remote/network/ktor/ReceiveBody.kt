/*
 * Reads the response body as Any, giving null rather than failing on a null body.
 */
package com.norreza.app.data.remote.network.ktor

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo

internal suspend fun HttpResponse.receiveBody(): Any? = call.bodyNullable(TypeInfo(Any::class, null))
