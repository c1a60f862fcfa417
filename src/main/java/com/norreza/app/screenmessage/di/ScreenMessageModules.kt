/*
 * Registers the screen-message feature's Koin bindings: one shared remote data source, one shared
 * repository reachable through its interface, and a view model.
 */
package com.norreza.app.screenmessage.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.screenmessage.data.datasource.ScreenMessageRemoteDataSource
import com.norreza.app.screenmessage.data.datasource.ScreenMessageRemoteDataSourceImpl
import com.norreza.app.screenmessage.data.repository.ScreenMessageRepository
import com.norreza.app.screenmessage.data.repository.ScreenMessageRepositoryImpl
import com.norreza.app.screenmessage.presentation.ScreenMessageViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object ScreenMessageModules : BaseFeature(ScreenMessageModules::class.simpleName.toString()) {

    override fun initialize() {}

    override fun getKoinModules(): List<Module> = listOf(
        module {
            single<ScreenMessageRemoteDataSource> {
                // Uses the definition qualified "app"; if none is registered, resolution fails
                // when this singleton is first requested.
                ScreenMessageRemoteDataSourceImpl(get(named("app")))
            }
            // The bind makes the instance resolvable as ScreenMessageRepository; Koin fills its
            // constructor arguments from other definitions.
            singleOf(::ScreenMessageRepositoryImpl) bind ScreenMessageRepository::class
            viewModelOf(::ScreenMessageViewModel)
        },
    )
}
