/*
 * Registers the home feature's Koin bindings: a remote data source built on the ApiClient
 * qualified as app, a singleton repository exposed through its interface, and the home view model,
 * while initialize does nothing.
 */
package com.norreza.app.home.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.home.data.datasource.HomeRemoteDataSource
import com.norreza.app.home.data.datasource.HomeRemoteDataSourceImpl
import com.norreza.app.home.data.repository.HomeRepository
import com.norreza.app.home.data.repository.HomeRepositoryImpl
import com.norreza.app.home.presentation.HomeViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object HomeModules : BaseFeature(HomeModules::class.simpleName.toString()) {
    override fun getKoinModules(): List<Module> {
        return listOf(
            module {
                // Written as an explicit lambda because the ApiClient must be looked up with the
                // named qualifier, which singleOf cannot pass.
                single<HomeRemoteDataSource> { HomeRemoteDataSourceImpl(get<ApiClient>(named("app"))) }

                singleOf(::HomeRepositoryImpl) bind HomeRepository::class

                viewModelOf(::HomeViewModel)
            }
        )
    }

    override fun initialize() {
        /*no action taken*/
    }
}
