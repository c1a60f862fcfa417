/*
 * Sends a push token and reports the outcome as an Either.
 */
package com.norreza.app.data.push

import com.norreza.app.common.Either

interface PushTokenRegistrar {
    suspend fun register(token: String): Either<Unit>
}
