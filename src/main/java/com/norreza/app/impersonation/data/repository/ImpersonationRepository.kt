/*
 * Defines the contract for admin sign-in, paging app users, starting and ending impersonation, and
 * admin logout. The suspend calls return Either results, and the plain functions report current
 * session state.
 */
package com.norreza.app.impersonation.data.repository

import com.norreza.app.common.Either
import com.norreza.app.impersonation.data.model.AdminLoginResponse
import com.norreza.app.impersonation.data.model.AppUsersPage
import com.norreza.app.impersonation.data.model.ImpersonateResponse

interface ImpersonationRepository {
    suspend fun adminLogin(email: String, password: String): Either<AdminLoginResponse>
    suspend fun listAppUsers(search: String, page: Int): Either<AppUsersPage>
    suspend fun impersonateUser(appUserId: Int): Either<ImpersonateResponse>
    suspend fun leaveImpersonation(): Either<Unit>
    suspend fun adminLogout(): Either<Unit>
    /**
     * These three queries are synchronous and make no network call.
     */
    fun isAdminLoggedIn(): Boolean
    fun isImpersonating(): Boolean
    fun impersonatedUserName(): String?
}
