package com.norreza.app.data.di

import com.norreza.app.data.datasource.local.AuthenticationLocalDataSource
import com.norreza.app.data.datasource.local.AuthenticationLocalDataSourceImpl
import com.norreza.app.data.sms.SmsTemplateResolver
import com.norreza.app.data.token.TokenManager
import kotlinx.serialization.json.Json
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for cross-cutting bindings in the data layer.
 *
 * Infrastructure objects (Json) are declared here; interface implementations are exposed through
 * explicit `bind` calls.
 */
val binder =
    module {
        // ── Infrastructure ───────────────────────────────────────────────────────
        single {
            // Shared by every consumer. Unknown fields are ignored, and nulls or unknown enum
            // values fall back to declared defaults instead of failing decoding.
            Json {
                ignoreUnknownKeys = true
                coerceInputValues = true
                // Also accepts unquoted keys and string values.
                isLenient = true
            }
        }
        // Stateless, so one instance serves every SMS command flow.
        single { SmsTemplateResolver() }

        // ── Data sources ─────────────────────────────────────────────────────────
        single { AuthenticationLocalDataSourceImpl(get<TokenManager>()) } bind AuthenticationLocalDataSource::class
    }
