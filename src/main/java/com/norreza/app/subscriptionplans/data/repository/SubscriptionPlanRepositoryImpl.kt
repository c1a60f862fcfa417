package com.norreza.app.subscriptionplans.data.repository

import com.norreza.app.common.Either
import com.norreza.app.subscriptionplans.data.datasource.SubscriptionPlanRemoteDataSource
import com.norreza.app.subscriptionplans.data.model.PurchaseInitResponse
import com.norreza.app.subscriptionplans.data.model.PurchaseStatusResponse
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan

class SubscriptionPlanRepositoryImpl(
    private val remoteDataSource: SubscriptionPlanRemoteDataSource,
) : SubscriptionPlanRepository {

    override suspend fun getPlans(): Either<List<SubscriptionPlan>> {
        return when (val result = remoteDataSource.getPlans()) {
            is Either.Failure -> result
            is Either.Success -> {
                val plans = result.data
                // The first discounted plan is recommended
                val defaultId = plans.firstOrNull { it.discount > 0 }?.id
                // Every plan's isRecommended is overwritten, so any flag from the server is dropped,
                // and if no plan has a discount none is recommended. For example, discounts [0,
                // 10, 5] recommend only the second plan, and any plan sharing its id.
                Either.Success(plans.map { it.copy(isRecommended = it.id == defaultId) })
            }
        }
    }

    override suspend fun initPurchase(traccarDeviceId: Int, planId: Int): Either<PurchaseInitResponse> {
        return remoteDataSource.initPurchase(traccarDeviceId, planId)
    }

    override suspend fun getPurchaseStatus(trackingNumber: String): Either<PurchaseStatusResponse> {
        return remoteDataSource.getPurchaseStatus(trackingNumber)
    }
}
