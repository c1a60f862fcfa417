/*
 * Declares the suspend calls for listing subscription plans, starting a plan purchase for a
 * device, and checking a purchase's status by tracking number, with each result wrapped in Either.
 */
package com.norreza.app.subscriptionplans.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.subscriptionplans.data.model.PurchaseInitResponse
import com.norreza.app.subscriptionplans.data.model.PurchaseStatusResponse
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan

interface SubscriptionPlanRemoteDataSource {
    suspend fun getPlans(): Either<List<SubscriptionPlan>>
    suspend fun initPurchase(traccarDeviceId: Int, planId: Int): Either<PurchaseInitResponse>
    suspend fun getPurchaseStatus(trackingNumber: String): Either<PurchaseStatusResponse>
}
