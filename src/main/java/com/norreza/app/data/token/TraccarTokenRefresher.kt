/*
 * Contract for refreshing the Traccar token, returning success or an error.
 */
package com.norreza.app.data.token

import com.norreza.app.common.Either

interface TraccarTokenRefresher {
    suspend fun refresh(force: Boolean = false): Either<Unit>
}
