/*
 * Registers the login feature's dependencies with Koin: one shared remote data source built on the
 * API client qualified "app", one shared repository that combines it with the authentication local
 * data source and the device metadata provider, and a view model definition for LoginViewModel.
 */
package com.norreza.app.login.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.datasource.local.AuthenticationLocalDataSource
import com.norreza.app.data.device.DeviceMetadataProvider
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.login.data.datasource.LoginRemoteDataSource
import com.norreza.app.login.data.datasource.LoginRemoteDataSourceImpl
import com.norreza.app.login.data.repository.LoginRepository
import com.norreza.app.login.data.repository.LoginRepositoryImpl
import com.norreza.app.login.presentation.LoginViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Loginfeature's koin Modules.
 */
object LoginModules : BaseFeature(LoginModules::class.simpleName.toString()) {
    /**
     * Each read of this getter builds a new list holding a new module, so repeated reads hand out
     * distinct module objects.
     */
    override val koinModules: List<Module>
        get() = listOf(
            module {
                // The remote data source uses the "app" API client.
                single<LoginRemoteDataSource> {
                    LoginRemoteDataSourceImpl(get<ApiClient>(named("app")))
                }
                single<LoginRepository> {
                    // AuthenticationLocalDataSource and DeviceMetadataProvider are not declared
                    // here, so they must come from some other loaded module or resolution fails.
                    LoginRepositoryImpl(
                        get<LoginRemoteDataSource>(),
                        get<AuthenticationLocalDataSource>(),
                        get<DeviceMetadataProvider>(),
                    )
                }
                // viewModelOf resolves each LoginViewModel constructor parameter with get().
                viewModelOf(::LoginViewModel)
            }
        )

    /**
     * The modules above need no further setup.
     */
    override fun initialize() {}
}
