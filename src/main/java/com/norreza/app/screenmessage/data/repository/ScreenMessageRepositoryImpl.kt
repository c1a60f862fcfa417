/*
 * Fetches screen messages from the remote source and drops any whose id is in the locally
 * persisted dismissed set. A failure from the remote source is passed through unchanged.
 * Dismissals are written through the preferences manager, and later fetches read from it.
 */
package com.norreza.app.screenmessage.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.screenmessage.data.datasource.ScreenMessageRemoteDataSource
import com.norreza.app.screenmessage.data.model.ScreenMessageData
import kotlinx.coroutines.flow.first

class ScreenMessageRepositoryImpl(
    private val remoteDataSource: ScreenMessageRemoteDataSource,
    private val preferencesManager: PreferencesManager,
) : ScreenMessageRepository {
    override suspend fun getPendingMessages(): Either<List<ScreenMessageData>> {
        return when (val result = remoteDataSource.getScreenMessages()) {
            is Either.Success -> {
                // Dismissed ids are stored as strings
                val dismissedIds = preferencesManager.dismissedScreenMessageIdsFlow().first()
                // For example, a message with id 42 is kept unless the string "42" is in the set.
                val pending = result.data.messages.filter { it.id.toString() !in dismissedIds }
                Either.Success(pending)
            }
            is Either.Failure -> result
        }
    }

    override suspend fun markDismissed(id: Long) {
        preferencesManager.markScreenMessageDismissed(id)
    }
}
