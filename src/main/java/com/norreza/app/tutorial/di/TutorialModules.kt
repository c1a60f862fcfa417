/*
 * Registers the tutorial feature's Koin wiring: one shared remote data source built on the API
 * client qualified as app, one shared repository over it, and the list and detail view models.
 * Koin builds the chain on demand, so requesting a view model pulls in the repository, which pulls
 * in the data source.
 */
package com.norreza.app.tutorial.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.tutorial.data.datasource.TutorialRemoteDataSource
import com.norreza.app.tutorial.data.datasource.TutorialRemoteDataSourceImpl
import com.norreza.app.tutorial.data.repository.TutorialRepository
import com.norreza.app.tutorial.data.repository.TutorialRepositoryImpl
import com.norreza.app.tutorial.presentation.TutorialDetailViewModel
import com.norreza.app.tutorial.presentation.TutorialListViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object TutorialModules : BaseFeature(
    TutorialModules::class.simpleName.toString()
) {
    override fun getKoinModules(): List<Module> = listOf(
        module {

            single<TutorialRemoteDataSource> {
                // Resolution fails if no ApiClient is registered under the app qualifier.
                TutorialRemoteDataSourceImpl(get<ApiClient>(named("app")))
            }

            singleOf(::TutorialRepositoryImpl) bind TutorialRepository::class

            viewModelOf(::TutorialListViewModel)
            viewModelOf(::TutorialDetailViewModel)
        }
    )

    override fun initialize() {}
}
