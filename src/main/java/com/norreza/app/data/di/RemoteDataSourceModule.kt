/*
 * Wires the remote data layer into Koin around two Ktor clients, one for the Traccar base URL and
 * one for the app base URL. Both clients share the setup in configureHttpClient: logging, JSON,
 * timeouts, typed resources, the token header plugin and a default base URL. buildHttpClient then
 * adds HttpSend interceptors on top. The Traccar client refreshes its token and retries once after
 * a 401, while the app client reports a 401 so the user is logged out or impersonation ends. Each
 * data source picks its client through the "app" or "traccar" qualifier.
 */
package com.norreza.app.data.di

import com.norreza.app.common.Either
import com.norreza.app.data.config.BuildOptionProvider
import com.norreza.app.data.datasource.DeviceCommandsRemoteDataSource
import com.norreza.app.data.datasource.DeviceCommandsRemoteDataSourceImpl
import com.norreza.app.data.datasource.GpsDevicesRemoteDataSource
import com.norreza.app.data.datasource.GpsDevicesRemoteDataSourceImpl
import com.norreza.app.data.datasource.TraccarRemoteDataSource
import com.norreza.app.data.datasource.TraccarRemoteDataSourceImpl
import com.norreza.app.data.push.PushTokenRegistrar
import com.norreza.app.data.push.PushTokenRegistrarImpl
import com.norreza.app.data.remote.network.adapters.InstantSerializer
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.TokenHeaderPlugin
import com.norreza.app.data.remote.network.ktor.isUserAuthRequired
import com.norreza.app.data.remote.network.ktor.logApi
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.data.session.ImpersonationSession
import com.norreza.app.data.session.SessionManager
import com.norreza.app.data.token.TokenManager
import com.norreza.app.data.token.TraccarTokenRefresher
import com.norreza.app.data.token.TraccarTokenRefresherImpl

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

import kotlin.time.Instant

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Milliseconds: 20 s each for connecting and for socket inactivity.
 */
const val TIME_OUT = 20_000L
/**
 * Caps a whole request, including the response, at 60 s.
 */
const val REQUEST_TIME_OUT = 60_000L

val RemoteDataSourceModule =
    module {
        // One shared instance, so the app client's header plugin and its 401 handler see the same
        // impersonation state.
        single<ImpersonationSession> { ImpersonationSession(get<TokenManager>()) }
        single<SessionManager> {
            SessionManager(get(), get(), get(), get(), get(), get(), get(), get())
        }
        // Resolves its first dependency under the "app" qualifier, not "traccar".
        single<TraccarTokenRefresher> { TraccarTokenRefresherImpl(get(named("app")), get()) }
        // The Traccar client has no onUnauthorized callback, so a Traccar 401 only triggers a
        // token refresh and never logs the user out.
        single<HttpClient>(named("traccar")) {
            buildHttpClient(
                engine = get(),
                baseUrl = get<BuildOptionProvider>().traccarBaseUrl,
                logTag = "TraccarApiService",
                tokenManager = get(),
                useTraccarToken = true,
                traccarTokenRefresher = get(),
            )
        }
        single<ApiClient>(named("traccar")) {
            ApiClient(get<HttpClient>(named("traccar")))
        }
        // The 401 handler runs after the response arrives. While impersonating, it ends the
        // impersonation instead of logging the whole session out.
        single<HttpClient>(named("app")) {
            val sessionManager: SessionManager = get()
            val impersonationSession: ImpersonationSession = get()

            buildHttpClient(
                engine = get(),
                baseUrl = get<BuildOptionProvider>().appBaseUrl,
                logTag = "ApiService",
                tokenManager = get(),
                impersonationSession = impersonationSession,
                useTraccarToken = false,
                onUnauthorized = {
                    if (impersonationSession.isImpersonating.value) {
                        impersonationSession.handleImpersonationExpired()
                    } else {
                        sessionManager.triggerLogout()
                    }
                },
            )
        }
        single<ApiClient>(named("app")) {
            ApiClient(get<HttpClient>(named("app")))
        }
        single<GpsDevicesRemoteDataSource> { GpsDevicesRemoteDataSourceImpl(get(named("app"))) }
        single<DeviceCommandsRemoteDataSource> { DeviceCommandsRemoteDataSourceImpl(get(named("app"))) }
        single<TraccarRemoteDataSource> {
            TraccarRemoteDataSourceImpl(
                get(named("traccar")),
            )
        }
        single<PushTokenRegistrar> { PushTokenRegistrarImpl(get(named("app"))) }
    }

/**
 * The base configuration is installed first, and interceptors are added only for the callbacks
 * that are supplied.
 */
private fun buildHttpClient(
    engine: HttpClientEngine,
    baseUrl: String,
    logTag: String,
    tokenManager: TokenManager,
    impersonationSession: ImpersonationSession? = null,
    useTraccarToken: Boolean = false,
    traccarTokenRefresher: TraccarTokenRefresher? = null,
    onUnauthorized: (suspend () -> Unit)? = null,
): HttpClient {
    val httpClient =
        HttpClient(engine) {
            configureHttpClient(
                logTag = logTag,
                tokenManager = tokenManager,
                impersonationSession = impersonationSession,
                useTraccarToken = useTraccarToken,
                baseUrl = baseUrl,
            )
        }

    if (traccarTokenRefresher != null) {
        // Refreshes the Traccar token before an authenticated call when needed, and retries once after a 401.
        httpClient.plugin(HttpSend.Plugin).intercept { request ->
            val requestConfig = request.attributes.getOrNull(requestConfigKey)
            // A request counts as authenticated only if it carries requestConfigKey and
            // isUserAuthRequired accepts it. Without that attribute there is no refresh and no
            // retry.
            val userAuthRequired = requestConfig?.let(::isUserAuthRequired) == true

            // This non-forced refresh is not checked for failure; the request is sent anyway.
            if (userAuthRequired && !tokenManager.hasValidTraccarToken()) {
                traccarTokenRefresher.refresh(force = false)
            }

            val call = execute(request)
            // Public calls and non-401 responses pass through untouched.
            if (!userAuthRequired || call.response.status != HttpStatusCode.Unauthorized) {
                return@intercept call
            }

            // Forces a new token after a 401. If that fails, the caller gets the original 401
            // response.
            val retryToken = traccarTokenRefresher.refresh(force = true)
            if (retryToken !is Either.Success) return@intercept call
            // Sends the request once more and returns that result even if it is again a 401, so
            // there is no retry loop.
            execute(request)
        }
    }

    // Only observes responses: the call goes back unchanged after the callback runs.
    if (onUnauthorized != null) {
        httpClient.plugin(HttpSend.Plugin).intercept { request ->
            val call = execute(request)
            if (call.response.status == HttpStatusCode.Unauthorized) {
                onUnauthorized()
            }
            call
        }
    }

    return httpClient
}

/**
 * Called inside the HttpClient builder, so every client built by buildHttpClient gets the same
 * plugins.
 */
private fun HttpClientConfig<*>.configureHttpClient(
    logTag: String,
    tokenManager: TokenManager,
    impersonationSession: ImpersonationSession?,
    useTraccarToken: Boolean,
    baseUrl: String,
) {
    install(Logging) {
        logger = object : Logger {
            override fun log(message: String) {
                logApi(logTag, message)
            }
        }
        level = LogLevel.ALL
        // Masks the Authorization header value in logs, even with full logging on.
        sanitizeHeader { header -> header == HttpHeaders.Authorization }
    }
    val serializersModule = SerializersModule {
        // Fields marked contextual of type Instant are encoded and decoded with InstantSerializer.
        contextual(Instant::class, InstantSerializer)
    }
    install(ContentNegotiation) {
        json(
            Json {
                // Extra fields sent by the server are skipped instead of failing decoding.
                ignoreUnknownKeys = true
                prettyPrint = true
                encodeDefaults = true
                this.serializersModule = serializersModule
                // A null for a non-null field that has a default, or an unknown enum value, falls
                // back to the property's default.
                coerceInputValues = true
            },
        )
    }
    install(HttpTimeout) {
        connectTimeoutMillis = TIME_OUT
        socketTimeoutMillis = TIME_OUT
        requestTimeoutMillis =
            REQUEST_TIME_OUT
    }
    install(Resources)

    // useTraccarToken decides which token from tokenManager is attached. The impersonation session
    // is passed only for the app client.
    install(TokenHeaderPlugin.Plugin) {
        this.tokenManager = tokenManager
        this.impersonationSession = impersonationSession
        this.useTraccarToken = useTraccarToken
    }

    defaultRequest {
        accept(ContentType.Application.Json)
        header(HttpHeaders.AcceptLanguage, "en-us")
        // Relative request paths and resource routes are resolved against this base URL.
        url(baseUrl)

    }
}
