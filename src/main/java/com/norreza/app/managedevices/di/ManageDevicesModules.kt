/*
 * Registers the device management feature's dependencies with Koin. getKoinModules returns one
 * module. In it, the remote data source, both repositories and the init sequence runner are
 * singletons, the SMS reply dispatcher is a factory, and both view models go through Koin's view
 * model DSL. DeviceInitViewModel is built by hand because its first two values come from
 * parameters given at injection time, not from the graph.
 */
package com.norreza.app.managedevices.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.managedevices.data.datasource.ManageDevicesRemoteDataSource
import com.norreza.app.managedevices.data.datasource.ManageDevicesRemoteDataSourceImpl
import com.norreza.app.managedevices.data.domain.InitSequenceRunner
import com.norreza.app.managedevices.data.domain.InitSmsReplyDispatcher
import com.norreza.app.managedevices.data.repository.DeviceInitRepository
import com.norreza.app.managedevices.data.repository.DeviceInitRepositoryImpl
import com.norreza.app.managedevices.data.repository.ManageDevicesRepository
import com.norreza.app.managedevices.data.repository.ManageDevicesRepositoryImpl
import com.norreza.app.managedevices.presentation.DeviceInitViewModel
import com.norreza.app.managedevices.presentation.ManageDevicesViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The feature name handed to BaseFeature is this object's simple class name.
 */
object ManageDevicesModules : BaseFeature(ManageDevicesModules::class.simpleName.toString()) {
    override fun getKoinModules(): List<Module> {
        return listOf(
            module {
                single<ManageDevicesRemoteDataSource> {
                    // The data source asks for the ApiClient registered under the qualifier named
                    // app. Another module must register an ApiClient under that exact name, or
                    // Koin fails when this singleton is first created.
                    ManageDevicesRemoteDataSourceImpl(get<ApiClient>(named("app")))
                }
                // bind adds the interface as a second lookup type, so
                // get<ManageDevicesRepository>() and get<ManageDevicesRepositoryImpl>() resolve to
                // the same single instance.
                singleOf(::ManageDevicesRepositoryImpl) bind ManageDevicesRepository::class
                singleOf(::DeviceInitRepositoryImpl) bind DeviceInitRepository::class
                // Registered under its own class only, so consumers must ask for
                // InitSequenceRunner itself.
                singleOf(::InitSequenceRunner)
                // The dispatcher holds one reply session, so every init screen gets its own.
                factoryOf(::InitSmsReplyDispatcher)
                // viewModelOf fills every constructor argument of ManageDevicesViewModel from this
                // graph, so it takes no injection parameters, unlike the view model registered
                // below.
                viewModelOf(::ManageDevicesViewModel)
                // The caller passes the device id, then the model slug.
                viewModel { params ->
                    DeviceInitViewModel(
                        deviceId = params.get<Int>(),
                        modelSlug = params.get<String>(),
                        repository = get(),
                        initSequenceRunner = get(),
                        replyDispatcher = get(),
                        templateResolver = get(),
                    )
                }
            }
        )
    }

    override fun initialize() {
    }
}
