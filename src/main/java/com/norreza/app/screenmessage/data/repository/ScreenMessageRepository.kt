/*
 * Contract for fetching screen messages not yet dismissed and for recording a dismissal.
 */
package com.norreza.app.screenmessage.data.repository

import com.norreza.app.common.Either
import com.norreza.app.screenmessage.data.model.ScreenMessageData

interface ScreenMessageRepository {
    suspend fun getPendingMessages(): Either<List<ScreenMessageData>>
    suspend fun markDismissed(id: Long)
}
