package com.norreza.app.data.remote.network.ktor

import io.ktor.util.AttributeKey

/**
 * One setting of a request, read by [TokenHeaderPlugin] to pick the Authorization token and by the
 * Traccar client to decide whether a token refresh applies.
 */
sealed class RequestConfig {
    /** Sends the user's token: the access token, or the Traccar token on the Traccar client. */
    data object UserAuth : RequestConfig()

    /** Sends the admin token. */
    data object AdminAuth : RequestConfig()

    companion object {
        /**
         * build() is a user call, build(false) a call without a token (login), build(false, true)
         * an admin call.
         */
        fun build(
            isAuthenticated: Boolean = true,
            isAdmin: Boolean = false,
        ): List<RequestConfig> = buildList {
            if (isAuthenticated) add(UserAuth)
            if (isAdmin) add(AdminAuth)
        }
    }
}

/**
 * The request attribute that carries a request's configs.
 */
val requestConfigKey: AttributeKey<List<RequestConfig>> = AttributeKey("RequestConfig")

fun isUserAuthRequired(requestConfigs: List<RequestConfig>): Boolean = RequestConfig.UserAuth in requestConfigs
