/*
 * Registers the map feature's Koin bindings: a remote config data source, the repository bound to
 * its interface, and the view model, together with the provider module.
 */
package com.norreza.app.map.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.map.data.datasource.MapConfigRemoteDataSource
import com.norreza.app.map.data.datasource.MapConfigRemoteDataSourceImpl
import com.norreza.app.map.data.repository.MapRepository
import com.norreza.app.map.data.repository.MapRepositoryImpl
import com.norreza.app.map.presentation.MapViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object MapModules : BaseFeature(moduleName = MapModules::class.simpleName.toString()) {
    override fun getKoinModules() = listOf(
        module {
            // The data source uses the ApiClient registered under the "app" qualifier, so that
            // qualified binding must exist in another module.
            single<MapConfigRemoteDataSource> {
                MapConfigRemoteDataSourceImpl(
                    apiClient = get<ApiClient>(qualifier = named("app"))
                )
            }
            // singleOf resolves MapRepositoryImpl's constructor parameters from Koin and exposes
            // the single instance as MapRepository.
            singleOf(::MapRepositoryImpl) bind MapRepository::class
            viewModelOf(::MapViewModel)
        },
        mapProviderModule()
    )

    override fun initialize() {}
}
