/*
 * Supplies Ktor's HTTP client engine as a Koin singleton backed by OkHttp.
 */
package com.norreza.app.data.di

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.module.Module
import org.koin.dsl.module

val platformRemoteDataSourceModule: Module = module {
    single<HttpClientEngine> { OkHttp.create() }
}
