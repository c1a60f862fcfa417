/*
 * Unit-checks two purchase rules with a FakeSource in place of the network. The first is which
 * plan the repository marks as recommended. The second is which purchase statuses the view model
 * treats as paid. The fake returns a given plan list and a given status, and every purchase start
 * succeeds with one fixed response. Each check builds the real repository over that fake, and
 * where needed the real view model on top of it.
 */
package com.norreza.app.subscriptionplans

import android.app.Application
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.common.util.LinkHandler
import com.norreza.app.subscriptionplans.data.datasource.SubscriptionPlanRemoteDataSource
import com.norreza.app.subscriptionplans.data.model.PurchaseInitResponse
import com.norreza.app.subscriptionplans.data.model.PurchaseStatusResponse
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan
import com.norreza.app.subscriptionplans.data.repository.SubscriptionPlanRepositoryImpl
import com.norreza.app.subscriptionplans.presentation.PurchaseUiModel
import com.norreza.app.subscriptionplans.presentation.PurchaseViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric (without the app) for the main dispatcher the view models run on: touching it on the plain JVM
// breaks android.os.Build for the Robolectric tests that follow in the same JVM.
/** The rules the plans and the purchase result rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseRulesTest {
    /**
     * Every call returns its stored value at once; nothing in it waits.
     */
    private class FakeSource(
        val plans: List<SubscriptionPlan> = emptyList(),
        val status: Either<PurchaseStatusResponse> = Either.Failure(ErrorModel.Message("none")),
    ) : SubscriptionPlanRemoteDataSource {
        override suspend fun getPlans(): Either<List<SubscriptionPlan>> = Either.Success(plans)
        override suspend fun initPurchase(traccarDeviceId: Int, planId: Int): Either<PurchaseInitResponse> =
            Either.Success(PurchaseInitResponse("TN1", 1_500_000, 30, "http://127.0.0.1/pay/TN1", false))
        override suspend fun getPurchaseStatus(trackingNumber: String): Either<PurchaseStatusResponse> = status
    }

    @Test
    fun recommendsOnlyTheFirstDiscountedPlan() = runBlocking {
        // Plan ids are the 1-based positions of the discounts passed in, so the result lists
        // positions.
        suspend fun recommended(vararg discounts: Int): List<Int> {
            val plans = discounts.mapIndexed { i, d -> SubscriptionPlan(i + 1, "Plan", 30, 100, d, 100, emptyList()) }
            return (SubscriptionPlanRepositoryImpl(FakeSource(plans)).getPlans() as Either.Success).data.filter { it.isRecommended }.map { it.id }
        }
        // With discounts 0, 10 and 5, only plan 2 is marked; with no discount, no plan is.
        assertEquals(listOf(2), recommended(0, 10, 5))
        assertEquals(emptyList<Int>(), recommended(0, 0))
    }

    @Test
    fun onlyAPaidStatusCountsAsSuccess() {
        fun checked(status: Either<PurchaseStatusResponse>): PurchaseUiModel {
            val viewModel = PurchaseViewModel(2, 7, "Plan", "30 روز", "month", SubscriptionPlanRepositoryImpl(FakeSource(status = status)),
                object : LinkHandler { override fun openLink(url: String) = Unit })
            // The model is read as soon as this call returns, so the check has already settled its
            // state by then.
            viewModel.checkStatus()
            return viewModel.uiModel.value
        }
        // A status response whose dates stay fixed; only the status word changes between cases.
        fun status(value: String) = Either.Success(PurchaseStatusResponse(value, "2026-01-01T00:00:00Z", "2026-01-31T00:00:00Z", 30, false))

        val paid = checked(status("paid"))
        assertTrue(paid.purchaseStatusState is UiState.Success)
        // The end date is the server's string unchanged, and the duration label is the one passed
        // to the view model.
        assertEquals("2026-01-31T00:00:00Z", paid.subscriptionEndAt)
        assertEquals("30 روز", paid.subscriptionDurationLabel)
        // Anything else, and a status that could not be read, is a failed payment.
        listOf(status("unpaid"), status("pending"), status("PAID"), Either.Failure(ErrorModel.Message("no network")))
            .forEach { assertTrue(it.toString(), checked(it).purchaseStatusState is UiState.Failed) }
    }
}
