/*
 * Contract for locally storing one user, observed as a flow of a nullable value.
 */
package com.norreza.app.data.datasource.local

import com.norreza.app.data.model.UserEntity
import kotlinx.coroutines.flow.Flow

interface UserLocalDataSource {
    fun userFlow(): Flow<UserEntity?>
    suspend fun saveUser(user: UserEntity)
    suspend fun clearUser()
}
