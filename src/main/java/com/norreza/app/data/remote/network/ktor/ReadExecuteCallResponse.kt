/*
 * Reads the body as reified T via an unchecked cast; @PublishedApi lets public inline functions
 * call it.
 */
package com.norreza.app.data.remote.network.ktor

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal suspend inline fun <reified T> readExecuteCallResponse(response: HttpResponse): T {
    return response.call.bodyNullable(typeInfo<T>()) as T
}
