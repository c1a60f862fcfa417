/*
 * Builds the app-update feature's Koin graph, with the remote data source and repository as
 * singletons and the view model as a view-model definition, all under a feature named after this
 * object's simple class name.
 */
package com.norreza.app.appupdate.di

import com.norreza.app.appupdate.data.datasource.AppUpdateRemoteDataSource
import com.norreza.app.appupdate.data.datasource.AppUpdateRemoteDataSourceImpl
import com.norreza.app.appupdate.data.repository.AppUpdateRepository
import com.norreza.app.appupdate.data.repository.AppUpdateRepositoryImpl
import com.norreza.app.appupdate.presentation.AppUpdateViewModel
import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.remote.network.ktor.ApiClient
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object AppUpdateModules : BaseFeature(AppUpdateModules::class.simpleName.toString()) {

    override fun getKoinModules() = listOf(
        module {
            single<AppUpdateRemoteDataSource> {
                AppUpdateRemoteDataSourceImpl(
                    apiClient = get<ApiClient>(named("app")),
                )
            }
            // singleOf takes both constructor arguments from the graph, so a BuildOptionProvider
            // must also be registered.
            singleOf(::AppUpdateRepositoryImpl) bind AppUpdateRepository::class
            viewModelOf(::AppUpdateViewModel)
        },
    )

    override fun initialize() {
        // No initialization needed
    }
}
