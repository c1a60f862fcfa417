/*
 * Turns a pending push-notification action into in-app navigation. PushNotificationNavigationSync
 * watches an injected PendingPushNotificationActionStore, takes only INTERNAL actions, maps their
 * value to an AppDeepLink and hands it to navigateToAppDeepLink. Tab destinations first report the
 * tab through onTabSelected and then bring HomeRoute to the top of the stack. Other destinations
 * are pushed as separate routes. The store is cleared before navigating, so each handled action is
 * consumed once.
 */
package com.norreza.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.norreza.app.firebase.AppDeepLink
import com.norreza.app.firebase.PendingPushNotificationActionStore
import com.norreza.app.firebase.PushNotificationLinkType
import com.norreza.app.home.presentation.HomeTab
import com.norreza.app.home.presentation.navigation.HomeRoute
import com.norreza.app.managedevices.presentation.navigation.ManageDevicesRoute
import com.norreza.app.notifications.presentation.navigation.NotificationsRoute
import com.norreza.app.settings.presentation.navigation.ActiveSessionsRoute
import com.norreza.app.subscriptionplans.presentation.navigation.SubscriptionPlansRoute
import org.koin.compose.koinInject

@Composable
internal fun PushNotificationNavigationSync(
    navController: NavHostController,
    onTabSelected: (HomeTab) -> Unit,
) {
    val pendingStore =
        koinInject<PendingPushNotificationActionStore>()

    // Collection follows the lifecycle, so an action stored while the screen is not started is
    // picked up when it returns.
    val pendingAction by pendingStore.pending
        .collectAsStateWithLifecycle()

    // Keyed on pendingAction, so the effect restarts for each new value, and a null value ends it
    // at once.
    LaunchedEffect(
        pendingAction,
    ) {
        val action =
            pendingAction
                ?: return@LaunchedEffect

        // Non-internal actions return here without clearing, so they stay in the store.
        if (
            action.type !=
            PushNotificationLinkType
                .INTERNAL
        ) {
            return@LaunchedEffect
        }

        val destination =
            AppDeepLink.fromRouteKey(
                action.value,
            )

        // An unknown route key is cleared so it does not stay pending, and no navigation happens.
        if (destination == null) {
            pendingStore.clear()

            return@LaunchedEffect
        }

        // Clearing comes before navigate, so the action counts as consumed even if navigation
        // throws.
        pendingStore.clear()

        navController.navigateToAppDeepLink(
            deepLink =
                destination,
            onTabSelected =
                onTabSelected,
        )
    }
}

/**
 * Single switch routing every in-app notification [AppDeepLink]
 * to its destination.
 */
fun NavHostController.navigateToAppDeepLink(
    deepLink: AppDeepLink,
    onTabSelected: (HomeTab) -> Unit,
) {
    when (
        deepLink
    ) {
        // Tab links select the tab, then pop everything above HomeRoute and reuse its entry. For
        // example, with a stack of Home, Notifications, ManageDevices, a MAP link leaves only
        // Home, showing the MAP tab.
        AppDeepLink.HOME ->
            {
                onTabSelected(
                    HomeTab.HOME,
                )

                navigate(
                    HomeRoute,
                ) {
                    popUpTo(
                        HomeRoute,
                    ) {
                        inclusive =
                            false
                    }
                    launchSingleTop =
                        true
                }
            }

        // Same pattern as HOME, with only the selected tab differing.
        AppDeepLink.MAP ->
            {
                onTabSelected(
                    HomeTab.MAP,
                )

                navigate(
                    HomeRoute,
                ) {
                    popUpTo(
                        HomeRoute,
                    ) {
                        inclusive =
                            false
                    }
                    launchSingleTop =
                        true
                }
            }

        // Same tab pattern, selecting COMMANDS.
        AppDeepLink.COMMANDS ->
            {
                onTabSelected(
                    HomeTab.COMMANDS,
                )

                navigate(
                    HomeRoute,
                ) {
                    popUpTo(
                        HomeRoute,
                    ) {
                        inclusive =
                            false
                    }
                    launchSingleTop =
                        true
                }
            }

        // Same tab pattern, selecting SETTINGS.
        AppDeepLink.SETTINGS ->
            {
                onTabSelected(
                    HomeTab.SETTINGS,
                )

                navigate(
                    HomeRoute,
                ) {
                    popUpTo(
                        HomeRoute,
                    ) {
                        inclusive =
                            false
                    }
                    launchSingleTop =
                        true
                }
            }

        // Non-tab links push onto the current stack with no popUpTo or launchSingleTop, so
        // repeated links can stack duplicate entries.
        AppDeepLink.NOTIFICATIONS ->
            {
                navigate(
                    NotificationsRoute,
                )
            }

        AppDeepLink.MANAGE_DEVICES ->
            {
                navigate(
                    ManageDevicesRoute,
                )
            }

        AppDeepLink.ACTIVE_SESSIONS ->
            {
                navigate(
                    ActiveSessionsRoute,
                )
            }

        AppDeepLink.SUBSCRIPTION_PLANS ->
            {
                navigate(
                    SubscriptionPlansRoute,
                )
            }
    }
}
