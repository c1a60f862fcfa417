/*
 * Supplies the impersonation feature's Koin wiring as one module: a singleton remote data source
 * over the ApiClient, a singleton repository, and a view model factory. initialize() does no work,
 * so the bindings take effect only once the list from getKoinModules() is loaded into Koin.
 */
package com.norreza.app.impersonation.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.impersonation.data.datasource.ImpersonationRemoteDataSource
import com.norreza.app.impersonation.data.datasource.ImpersonationRemoteDataSourceImpl
import com.norreza.app.impersonation.data.repository.ImpersonationRepository
import com.norreza.app.impersonation.data.repository.ImpersonationRepositoryImpl
import com.norreza.app.impersonation.presentation.ImpersonationViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ImpersonationModules : BaseFeature(ImpersonationModules::class.simpleName.toString()) {
    /**
     * Has no body, so no setup has to run before the modules are loaded.
     */
    override fun initialize() {}

    override fun getKoinModules(): List<Module> {
        return listOf(
            module {
                single<ImpersonationRemoteDataSource> {
                    // Koin resolution fails unless an ApiClient is registered under the "app"
                    // qualifier.
                    ImpersonationRemoteDataSourceImpl(get<ApiClient>(qualifier = named("app")))
                }
                single<ImpersonationRepository> {
                    // Remote data source and impersonation session
                    ImpersonationRepositoryImpl(
                        get(),
                        get()
                    )
                }
                viewModelOf(::ImpersonationViewModel)
            }
        )
    }
}
