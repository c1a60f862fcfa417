/*
 * Registers the notifications feature's dependencies with Koin: a singleton remote data source, a
 * singleton repository and a view model factory. Koin fills the constructor parameters of the
 * repository and the view model from the container, so their dependencies must be registered in
 * the loaded modules.
 */
package com.norreza.app.notifications.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.notifications.data.datasource.NotificationsRemoteDataSource
import com.norreza.app.notifications.data.datasource.NotificationsRemoteDataSourceImpl
import com.norreza.app.notifications.data.repository.NotificationsRepository
import com.norreza.app.notifications.data.repository.NotificationsRepositoryImpl
import com.norreza.app.notifications.presentation.NotificationsViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object NotificationsModules : BaseFeature(NotificationsModules::class.simpleName.toString()) {
    override fun getKoinModules() = listOf(
        module {

            // Written out by hand instead of with singleOf because the ApiClient has to be looked
            // up by its "traccar" qualifier. A plain get with no qualifier would not match a
            // client registered only under that name.
            single<NotificationsRemoteDataSource> {
                NotificationsRemoteDataSourceImpl(get<ApiClient>(named("traccar")))
            }

            // bind makes this one singleton resolvable both as NotificationsRepositoryImpl and as
            // NotificationsRepository.
            singleOf(::NotificationsRepositoryImpl) bind NotificationsRepository::class

            viewModelOf(::NotificationsViewModel)
        }
    )

    override fun initialize() {
        // No initialization needed for this feature
    }
}
