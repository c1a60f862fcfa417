package com.norreza.app.data.remote.network.ktor

import com.norreza.app.data.session.ImpersonationSession
import com.norreza.app.data.token.TokenManager
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.HttpHeaders
import io.ktor.util.AttributeKey

/**
 * Sets the Authorization header from the request's configs. It runs in the send pipeline, so a
 * request sent again (the Traccar retry after a 401) carries the token saved in between.
 */
class TokenHeaderPlugin private constructor(
    private val tokenManager: TokenManager,
    private val impersonationSession: ImpersonationSession?,
    private val useTraccarToken: Boolean,
) {
    class Config {
        lateinit var tokenManager: TokenManager
        var impersonationSession: ImpersonationSession? = null
        var useTraccarToken: Boolean = false
    }

    /**
     * The admin token wins when the admin config is set; a request without configs, or with
     * neither config, is sent without a token.
     */
    private suspend fun tokenFor(requestConfigs: List<RequestConfig>): String? = when {
        RequestConfig.AdminAuth in requestConfigs ->
            impersonationSession?.adminToken ?: tokenManager.getAdminToken()
        !isUserAuthRequired(requestConfigs) -> null
        useTraccarToken -> tokenManager.getTraccarToken()
        else -> tokenManager.getAccessToken()
    }

    companion object Plugin : HttpClientPlugin<Config, TokenHeaderPlugin> {
        override val key: AttributeKey<TokenHeaderPlugin> = AttributeKey("TokenHeaderPlugin")

        override fun prepare(block: Config.() -> Unit): TokenHeaderPlugin {
            val config = Config().apply(block)
            return TokenHeaderPlugin(config.tokenManager, config.impersonationSession, config.useTraccarToken)
        }

        override fun install(plugin: TokenHeaderPlugin, scope: HttpClient) {
            scope.sendPipeline.intercept(HttpSendPipeline.State) {
                val requestConfigs = context.attributes.getOrNull(requestConfigKey) ?: return@intercept
                val token = plugin.tokenFor(requestConfigs)
                if (!token.isNullOrEmpty()) {
                    context.headers[HttpHeaders.Authorization] = "Bearer $token"
                }
            }
        }
    }
}
