/*
 * Pairs each impersonation remote call with an ImpersonationSession update, so local session state
 * follows the server's replies. Login and impersonation change the session only on Either.Success.
 * Leaving and logging out change it after the call whatever the outcome. The query methods read
 * the session's current values.
 */
package com.norreza.app.impersonation.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.session.ImpersonationSession
import com.norreza.app.impersonation.data.datasource.ImpersonationRemoteDataSource
import com.norreza.app.impersonation.data.model.AdminLoginResponse
import com.norreza.app.impersonation.data.model.AppUsersPage
import com.norreza.app.impersonation.data.model.ImpersonateResponse

/**
 * Implementation of [ImpersonationRepository].
 *
 * Delegates HTTP calls to [ImpersonationRemoteDataSource] and updates
 * [ImpersonationSession] state after the remote operations.
 */
class ImpersonationRepositoryImpl(
    private val remoteDataSource: ImpersonationRemoteDataSource,
    private val impersonationSession: ImpersonationSession,
) : ImpersonationRepository {

    override suspend fun adminLogin(email: String, password: String): Either<AdminLoginResponse> {
        val result = remoteDataSource.adminLogin(email, password)
        if (result is Either.Success) {
            // Only a successful login stores the returned token; a failure leaves the session
            // unchanged and is passed through.
            impersonationSession.onAdminLoginSuccess(result.data.token)
        }
        return result
    }

    override suspend fun listAppUsers(search: String, page: Int): Either<AppUsersPage> =
        remoteDataSource.listAppUsers(search, page)

    override suspend fun impersonateUser(appUserId: Int): Either<ImpersonateResponse> {
        val result = remoteDataSource.impersonateUser(appUserId)
        if (result is Either.Success) {
            // Stores the impersonation token and the target user's full name, which
            // impersonatedUserName later reads back.
            impersonationSession.startImpersonation(
                impersonationToken = result.data.impersonationToken,
                userFullName = result.data.user.fullName,
            )
        }
        return result
    }

    override suspend fun leaveImpersonation(): Either<Unit> {
        val result = remoteDataSource.leaveImpersonation()
        // Runs whether or not the remote leave succeeded, so the session is restored even when the
        // server call fails.
        impersonationSession.restorePreImpersonationToken()
        return result
    }

    override suspend fun adminLogout(): Either<Unit> {
        // An active impersonation is ended first; that leave call's result is discarded and never
        // stops the logout.
        if (impersonationSession.isImpersonating.value) {
            remoteDataSource.leaveImpersonation()
            impersonationSession.restorePreImpersonationToken()
        }
        val result = remoteDataSource.adminLogout()
        // Admin session state is cleared even if logout failed, and the caller still receives that
        // failure.
        impersonationSession.clearAdminSession()
        return result
    }

    override fun isAdminLoggedIn(): Boolean = impersonationSession.isAdminLoggedIn.value

    override fun isImpersonating(): Boolean = impersonationSession.isImpersonating.value

    override fun impersonatedUserName(): String? = impersonationSession.impersonatedUserName.value
}
