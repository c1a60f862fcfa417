package com.norreza.app.commands.di

import com.norreza.app.commands.data.domain.OperationalCommandExecutor
import com.norreza.app.commands.data.repository.CommandsRepository
import com.norreza.app.commands.data.repository.CommandsRepositoryImpl
import com.norreza.app.commands.presentation.CommandsViewModel
import com.norreza.app.common.di.base.BaseFeature
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

object CommandsModules : BaseFeature(CommandsModules::class.simpleName.toString()) {
    override fun getKoinModules(): List<Module> {
        return listOf(
            module {
                singleOf(::OperationalCommandExecutor)

                // One shared repository, so the view model, BaseAppNavHost and the widget's
                // CommandActionHandler all read and change the same command state.
                singleOf(::CommandsRepositoryImpl) bind CommandsRepository::class

                viewModelOf(::CommandsViewModel)
            }
        )
    }

    override fun initialize() {
        /*no action taken*/
    }
}
