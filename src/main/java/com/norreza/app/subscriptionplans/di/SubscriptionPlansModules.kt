/*
 * Registers the subscription-plans feature with Koin. The remote data source is built on the
 * ApiClient named "app", and the repository wraps that data source. PurchaseViewModel is given the
 * repository and a LinkHandler. The data source and repository are singletons, so all their
 * consumers share one instance per container. initialize does nothing, so all wiring comes from
 * the returned module.
 */
package com.norreza.app.subscriptionplans.di

import com.norreza.app.common.di.base.BaseFeature
import com.norreza.app.common.util.LinkHandler
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.subscriptionplans.data.datasource.SubscriptionPlanRemoteDataSource
import com.norreza.app.subscriptionplans.data.datasource.SubscriptionPlanRemoteDataSourceImpl
import com.norreza.app.subscriptionplans.data.repository.SubscriptionPlanRepository
import com.norreza.app.subscriptionplans.data.repository.SubscriptionPlanRepositoryImpl
import com.norreza.app.subscriptionplans.presentation.PurchaseViewModel
import com.norreza.app.subscriptionplans.presentation.SubscriptionPlansViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

object SubscriptionPlansModules : BaseFeature(SubscriptionPlansModules::class.simpleName.toString()) {
    override fun initialize() = Unit

    override fun getKoinModules(): List<Module> {
        return listOf(
            module {
                // Built lazily on first request, and needs an ApiClient bound under the name
                // "app", or resolution fails.
                single<SubscriptionPlanRemoteDataSource> {
                    SubscriptionPlanRemoteDataSourceImpl(
                        apiClient = get<ApiClient>(named("app")),
                    )
                }

                // Bound to the interface type, so consumers must request
                // SubscriptionPlanRepository, not the Impl class.
                single<SubscriptionPlanRepository> {
                    SubscriptionPlanRepositoryImpl(
                        remoteDataSource = get<SubscriptionPlanRemoteDataSource>(),
                    )
                }

                // viewModelOf resolves every constructor parameter of SubscriptionPlansViewModel
                // from the container, so each one needs a definition.
                viewModelOf(::SubscriptionPlansViewModel)

                // Koin hands out same-typed parameters in the order they were passed. The caller
                // must supply two Ints (plan id, then device id) and three Strings (plan name,
                // duration label, duration type) in exactly this order, or values are silently
                // swapped.
                viewModel { params ->
                    PurchaseViewModel(
                        planId = params.get<Int>(),
                        traccarDeviceId = params.get<Int>(),
                        planName = params.get<String>(),
                        durationLabel = params.get<String>(),
                        durationType = params.get<String>(),
                        repository = get<SubscriptionPlanRepository>(),
                        linkHandler = get<LinkHandler>(),
                    )
                }
            }
        )
    }
}
