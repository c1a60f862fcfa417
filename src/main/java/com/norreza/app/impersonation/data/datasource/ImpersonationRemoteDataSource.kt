/*
 * Declares the remote calls for the admin flow: signing in, searching users page by page, starting
 * and leaving an impersonation, and signing out, each wrapped in Either.
 */
package com.norreza.app.impersonation.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.impersonation.data.model.AdminLoginResponse
import com.norreza.app.impersonation.data.model.AppUsersPage
import com.norreza.app.impersonation.data.model.ImpersonateResponse

interface ImpersonationRemoteDataSource {
    suspend fun adminLogin(email: String, password: String): Either<AdminLoginResponse>
    suspend fun listAppUsers(search: String, page: Int): Either<AppUsersPage>
    suspend fun impersonateUser(appUserId: Int): Either<ImpersonateResponse>
    /**
     * Leaving impersonation and logging out carry no payload, so success is Unit.
     */
    suspend fun leaveImpersonation(): Either<Unit>
    suspend fun adminLogout(): Either<Unit>
}
