/*
 * Declares suspending calls that fetch the plan list, start a purchase of one plan for a device
 * and read a purchase's status by tracking number, each wrapping its outcome in Either.
 */
package com.norreza.app.subscriptionplans.data.repository

import com.norreza.app.common.Either
import com.norreza.app.subscriptionplans.data.model.PurchaseInitResponse
import com.norreza.app.subscriptionplans.data.model.PurchaseStatusResponse
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan

/**
 * Source of truth for plan catalog + purchase init + payment status.
 */
interface SubscriptionPlanRepository {

    /**
     * In the shown implementation, isRecommended is set here rather than taken from the server.
     */
    suspend fun getPlans(): Either<List<SubscriptionPlan>>

    suspend fun initPurchase(traccarDeviceId: Int, planId: Int): Either<PurchaseInitResponse>

    suspend fun getPurchaseStatus(trackingNumber: String): Either<PurchaseStatusResponse>
}
