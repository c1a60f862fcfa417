/*
 * Registers the four screens of the subscription purchase flow on a navigation graph, each keyed
 * by a serializable route type. The plans screen gets its view model from Koin and a device id
 * captured from the caller, not from its route. The other three screens rebuild their arguments
 * from the back stack entry. Screen callbacks are wrapped into PurchaseSuccessRoute or
 * PurchaseFailedRoute values and handed to the caller, which performs the navigation, so payment
 * results reach the next screen only through those route objects.
 */
package com.norreza.app.subscriptionplans.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.norreza.app.subscriptionplans.presentation.SubscriptionPlansViewModel
import com.norreza.app.subscriptionplans.presentation.ui.PurchaseFailedScreen
import com.norreza.app.subscriptionplans.presentation.ui.PurchaseOverviewScreen
import com.norreza.app.subscriptionplans.presentation.ui.PurchaseSuccessScreen
import com.norreza.app.subscriptionplans.presentation.ui.SubscriptionPlansScreen
import org.koin.androidx.compose.koinViewModel

/**
 * selectedTraccarDeviceId is read when the graph is built and passed through unchanged, null
 * included.
 */
fun NavGraphBuilder.subscriptionplans(
    onBackClick: () -> Unit,
    selectedTraccarDeviceId: Int?,
    onNavigateToPurchase: (
        planId: Int,
        traccarDeviceId: Int,
        planName: String,
        durationLabel: String,
        durationType: String
    ) -> Unit
) {
    composable<SubscriptionPlansRoute> {
        // koinViewModel resolves the view model inside this destination's composition, so by
        // default it belongs to this back stack entry.
        val viewModel = koinViewModel<SubscriptionPlansViewModel>()
        SubscriptionPlansScreen(
            viewModel = viewModel,
            onBackClick = onBackClick,
            selectedTraccarDeviceId = selectedTraccarDeviceId,
            onNavigateToPurchase = onNavigateToPurchase
        )
    }
}

fun NavGraphBuilder.purchaseoverview(
    onBackClick: () -> Unit,
    onPaymentSuccess: (PurchaseSuccessRoute) -> Unit,
    onPaymentFailed: (PurchaseFailedRoute) -> Unit
) {
    // toRoute decodes the stored arguments back into the route, so the screen sees exactly what
    // the caller navigated with.
    composable<PurchaseOverviewRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<PurchaseOverviewRoute>()
        // The eight success values arrive in the screen callback's positional order and are copied
        // by name into PurchaseSuccessRoute, so lambda parameter order must match that callback.
        PurchaseOverviewScreen(
            planId = route.planId,
            traccarDeviceId = route.traccarDeviceId,
            planName = route.planName,
            durationLabel = route.durationLabel,
            durationType = route.durationType,
            onBackClick = onBackClick,
            onPaymentSuccess = { trackingNumber, planName, startAt, endAt,
                                 durationLabel, daysRemaining, daysAdded, isExtension ->
                onPaymentSuccess(
                    PurchaseSuccessRoute(
                        trackingNumber = trackingNumber,
                        planName = planName,
                        startAt = startAt,
                        endAt = endAt,
                        durationLabel = durationLabel,
                        daysRemaining = daysRemaining,
                        daysAdded = daysAdded,
                        isExtension = isExtension,
                    )
                )
            },
            onPaymentFailed = { trackingNumber ->
                onPaymentFailed(PurchaseFailedRoute(trackingNumber))
            }
        )
    }
}

fun NavGraphBuilder.purchasesuccess(
    onHomeClick: () -> Unit
) {
    composable<PurchaseSuccessRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<PurchaseSuccessRoute>()
        PurchaseSuccessScreen(
            trackingNumber = route.trackingNumber,
            planName       = route.planName,
            startAt        = route.startAt,
            endAt          = route.endAt,
            durationLabel  = route.durationLabel,
            daysRemaining  = route.daysRemaining,
            daysAdded      = route.daysAdded,
            isExtension    = route.isExtension,
            onHomeClick    = onHomeClick
        )
    }
}

fun NavGraphBuilder.purchasefailed(
    onRetryClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Only the tracking number is carried into the failed screen; retry and back are plain
    // callbacks.
    composable<PurchaseFailedRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<PurchaseFailedRoute>()
        PurchaseFailedScreen(
            trackingNumber = route.trackingNumber,
            onRetryClick = onRetryClick,
            onBackClick = onBackClick
        )
    }
}
