/*
 * Declares the contract for loading screen messages as an Either result.
 */
package com.norreza.app.screenmessage.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.screenmessage.data.model.ScreenMessagesResponse

interface ScreenMessageRemoteDataSource {
    suspend fun getScreenMessages(): Either<ScreenMessagesResponse>
}
