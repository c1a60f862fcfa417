/*
 * Registers the settings feature's dependencies with Koin through a BaseFeature named after this
 * object's simple class name. A single module wires the remote data source, the repository
 * singleton and three view models. initialize has no work to do.
 */
package com.norreza.app.settings.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.settings.data.datasource.SettingsRemoteDataSource
import com.norreza.app.settings.data.datasource.SettingsRemoteDataSourceImpl
import com.norreza.app.settings.data.repository.SettingsRepository
import com.norreza.app.settings.data.repository.SettingsRepositoryImpl
import com.norreza.app.settings.presentation.ActiveSessionsViewModel
import com.norreza.app.settings.presentation.DeviceNotificationSettingsViewModel
import com.norreza.app.settings.presentation.SettingsViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object SettingsModules : BaseFeature(SettingsModules::class.simpleName.toString()) {
    override fun getKoinModules(): List<Module> {
        return listOf(
            module {
                single<SettingsRemoteDataSource> {
                    // named("app") picks one particular ApiClient registration, and Koin fails at
                    // creation time if no client carries that qualifier.
                    SettingsRemoteDataSourceImpl(get<ApiClient>(named("app")))
                }
                // singleOf resolves the implementation's constructor arguments from Koin, and bind
                // lets callers inject it as the SettingsRepository interface.
                singleOf(::SettingsRepositoryImpl) bind SettingsRepository::class
                // viewModelOf also takes its constructor arguments from Koin, so each view model
                // can receive the repository bound above.
                viewModelOf(::SettingsViewModel)
                viewModelOf(::ActiveSessionsViewModel)
                viewModelOf(::DeviceNotificationSettingsViewModel)
            }
        )
    }

    override fun initialize() {
    }
}
