/*
 * Chooses the app's root navigation graph from the session state and, for signed-in users, builds
 * the main shell around it. BaseAppNavHost first waits for one session refresh. It then shows
 * either a login-only graph or the authenticated graph, depending on SessionManager.isLoggedIn.
 * The authenticated host keeps one saveable tab value that the bottom bar, the tab pager,
 * push-notification sync, deep links and the screen-message host all read or write. Bars, command
 * dialogs and screen messages are shown only on main shell routes, which are found by matching
 * substrings of the current route string.
 */
package com.norreza.app

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.norreza.app.appupdate.presentation.AppUpdateViewModel
import com.norreza.app.commands.data.repository.CommandsRepository
import com.norreza.app.commands.presentation.CommandsViewModel
import com.norreza.app.commands.presentation.ui.CommandsDialogHost
import com.norreza.app.data.config.BuildOptionProvider
import com.norreza.app.data.session.SessionManager
import com.norreza.app.designsystem.ToastManager
import com.norreza.app.designsystem.XNavHost
import com.norreza.app.home.presentation.HomeTab
import com.norreza.app.home.presentation.HomeViewModel
import com.norreza.app.home.presentation.navigation.HomeRoute
import com.norreza.app.home.presentation.navigation.home
import com.norreza.app.home.presentation.ui.components.HomeBottomNav
import com.norreza.app.home.presentation.ui.components.HomeDrawer
import com.norreza.app.home.presentation.ui.components.HomeTopBar
import com.norreza.app.impersonation.presentation.ImpersonationViewModel
import com.norreza.app.impersonation.presentation.ui.ImpersonationDialogs
import com.norreza.app.impersonation.presentation.ui.components.ImpersonationBanner
import com.norreza.app.login.presentation.navigation.LoginRoute
import com.norreza.app.login.presentation.navigation.login
import com.norreza.app.managedevices.presentation.navigation.DeviceInitRoute
import com.norreza.app.managedevices.presentation.navigation.ManageDevicesRoute
import com.norreza.app.managedevices.presentation.navigation.deviceinit
import com.norreza.app.managedevices.presentation.navigation.managedevices
import com.norreza.app.map.presentation.ui.components.DevicePositionDialog
import com.norreza.app.map.presentation.ui.components.DevicePositionDialogState
import com.norreza.app.notifications.presentation.navigation.NotificationsRoute
import com.norreza.app.notifications.presentation.navigation.notifications
import com.norreza.app.report.presentation.navigation.ReportRoute
import com.norreza.app.report.presentation.navigation.report
import com.norreza.app.screenmessage.presentation.AppScreen
import com.norreza.app.screenmessage.presentation.ui.ScreenMessageHost
import com.norreza.app.settings.presentation.SettingsViewModel
import com.norreza.app.settings.presentation.navigation.ActiveSessionsRoute
import com.norreza.app.settings.presentation.navigation.DeviceNotificationSettingsRoute
import com.norreza.app.settings.presentation.navigation.activesessions
import com.norreza.app.settings.presentation.navigation.devicenotificationsettings
import com.norreza.app.subscriptionplans.presentation.navigation.PurchaseOverviewRoute
import com.norreza.app.subscriptionplans.presentation.navigation.SubscriptionPlansRoute
import com.norreza.app.subscriptionplans.presentation.navigation.purchasefailed
import com.norreza.app.subscriptionplans.presentation.navigation.purchaseoverview
import com.norreza.app.subscriptionplans.presentation.navigation.purchasesuccess
import com.norreza.app.subscriptionplans.presentation.navigation.subscriptionplans
import com.norreza.app.tutorial.presentation.navigation.TutorialDetailRoute
import com.norreza.app.tutorial.presentation.navigation.tutorialDetail
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Renders nothing until the first session refresh has finished, then switches between the two
 * graphs whenever isLoggedIn changes. Each graph creates its own NavController, so switching drops
 * the other graph's back stack.
 */
@Composable
fun BaseAppNavHost(
    settingsViewModel: SettingsViewModel,
    appUpdateViewModel: AppUpdateViewModel,
    modifier: Modifier = Modifier,
) {
    val sessionManager = koinInject<SessionManager>()
    // The flag is saveable, so after activity recreation the content shows at once, while the
    // LaunchedEffect below still starts again in the new composition.
    var sessionCheckComplete by rememberSaveable { mutableStateOf(false) }
    // Unit as the key means this runs once each time the composable enters composition, and it
    // sets the flag only after refreshLoginState returns.
    LaunchedEffect(Unit) {
        sessionManager.refreshLoginState()
        sessionCheckComplete = true
    }
    // The early return keeps both hosts out of composition until the refresh is done, so neither
    // one is chosen from an isLoggedIn value that has not been refreshed.
    if (!sessionCheckComplete) return

    val isLoggedIn by sessionManager.isLoggedIn.collectAsStateWithLifecycle()
    if (isLoggedIn) {
        AuthenticatedNavHost(
            settingsViewModel = settingsViewModel,
            appUpdateViewModel = appUpdateViewModel,
            modifier = modifier,
        )
    } else {
        LoginNavHost(modifier = modifier)
    }
}

/**
 * A graph with the login destination only. It never navigates away itself: on success it calls the
 * session manager, and the switch to the authenticated graph depends on BaseAppNavHost reading
 * isLoggedIn again.
 */
@Composable
private fun LoginNavHost(
    modifier: Modifier = Modifier,
) {
    val navController = rememberNavController()
    val sessionManager = koinInject<SessionManager>()
    XNavHost(
        navController = navController,
        startDestination = LoginRoute,
        modifier = modifier.fillMaxSize(),
    ) {
        login(onLoginSuccess = { sessionManager.onLoginSuccess() })
    }
}

/**
 * Wires the authenticated graph, the Scaffold chrome, the drawer and the overlay dialogs to one
 * NavController and to the shared tab state. Chrome visibility comes from the current route, and
 * session bootstrapping is tied to the login generation.
 */
@Composable
private fun AuthenticatedNavHost(
    settingsViewModel: SettingsViewModel,
    appUpdateViewModel: AppUpdateViewModel,
    modifier: Modifier = Modifier,
) {
    val navController = rememberNavController()
    val homeViewModel = koinViewModel<HomeViewModel>()
    val commandsViewModel = koinViewModel<CommandsViewModel>()
    val impersonationViewModel = koinViewModel<ImpersonationViewModel>()
    val commandsRepository = koinInject<CommandsRepository>()
    val buildOptionProvider = koinInject<BuildOptionProvider>()
    val sessionManager = koinInject<SessionManager>()
    // The selected tab lives here rather than in a view model, and several callbacks below write
    // to it, including pager swipes, shortcuts, push sync and deep links.
    var tab by rememberSaveable { mutableStateOf(HomeTab.HOME) }
    val homeUi by homeViewModel.uiModel.collectAsStateWithLifecycle()
    val commandsUi by commandsViewModel.uiModel.collectAsStateWithLifecycle()
    val commandsState by commandsRepository.state.collectAsStateWithLifecycle()
    val impersonationUi by impersonationViewModel.uiModel.collectAsStateWithLifecycle()
    // Used only as the key of the bootstrap effect below.
    val loginGeneration by sessionManager.loginGeneration.collectAsStateWithLifecycle()

    PushNotificationNavigationSync(
        navController = navController,
        onTabSelected = { tab = it },
    )

    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    // Matches on substrings because destination.route is a string that contains the route type's
    // name. A null route, before the graph has a destination, counts as not home.
    val isHomeRoute =
        currentRoute?.contains("HomeRoute") == true
    // Shell chrome (bars, dialogs, screen messages) is hidden on full-screen routes and before any route is known.
    val isMainShellRoute =
        currentRoute?.let {
            // Any new full-screen destination must be added to this list, or it will get the bars
            // and overlays. For example, a TutorialDetailRoute route string contains
            // "TutorialDetailRoute", so none() returns false and the chrome is hidden.
            listOf(
                "ManageDevicesRoute",
                "DeviceInitRoute",
                "ActiveSessionsRoute",
                "DeviceNotificationSettingsRoute",
                "NotificationsRoute",
                "ReportRoute",
                "TutorialDetailRoute",
                "SubscriptionPlansRoute",
                "PurchaseOverviewRoute",
                "PurchaseSuccessRoute",
                "PurchaseFailedRoute",
            ).none(it::contains)
        } ?: false
    // Disables the report and notifications buttons until a device is selected.
    val hasDevice = homeUi.selectedDeviceId != null

    // Runs again on each generation change. Generation 0 bootstraps without a forced remote sync,
    // and any value above 0 forces one.
    LaunchedEffect(loginGeneration) {
        homeViewModel.bootstrapSession(forceRemoteSync = loginGeneration > 0)
    }
    // Collects for as long as this host stays in composition, and each emission bootstraps again
    // with a forced remote sync.
    LaunchedEffect(Unit) {
        impersonationViewModel.sessionRefreshRequested.collect {
            homeViewModel.bootstrapSession(forceRemoteSync = true)
        }
    }
    // Children of the Box are stacked in order, so the drawer, the impersonation dialogs, the
    // command dialogs and the screen messages all draw over the Scaffold.
    Box(modifier = modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                if (isMainShellRoute) {
                    Column {
                // The god-mode entry depends on a build option, not on any runtime state.
                HomeTopBar(
                    hasUnreadNotifications = homeUi.hasUnreadNotifications,
                    onMenuClick = homeViewModel::openDrawer,
                    onNotificationsClick = { navController.navigate(NotificationsRoute) },
                    onReportClick = { navController.navigate(ReportRoute) },
                    reportEnabled = hasDevice,
                    notificationsEnabled = hasDevice,
                    godModeEnabled = buildOptionProvider.impersonationEnabled,
                    onGodModeClick = impersonationViewModel::onGodModeClick,
                )
                // Placed in the Column under the top bar, so the banner takes up top-bar space and
                // pushes the Scaffold content down.
                if (impersonationUi.isImpersonating) {
                    ImpersonationBanner(
                        userFullName = impersonationUi.impersonatedUserName,
                        onExitClick = impersonationViewModel::exitImpersonation,
                    )
                }
                    }
                }
            },
            bottomBar = {
                if (isMainShellRoute) {
                    // Selecting the current tab again does nothing. Otherwise, if the current
                    // route is not home, the controller first returns to HomeRoute and then the
                    // tab changes.
                    HomeBottomNav(
                    selectedTab = tab,
                    onTabSelected = { selectedTab ->
                        if (selectedTab == tab) return@HomeBottomNav
                        if (!isHomeRoute) {
                            // popUpTo with inclusive false removes the destinations above the
                            // existing HomeRoute entry, and launchSingleTop keeps a second
                            // HomeRoute entry from being pushed.
                            navController.navigate(HomeRoute) {
                                popUpTo(HomeRoute) { inclusive = false }
                                launchSingleTop = true
                            }
                        }
                        tab = selectedTab
                    },
                )
                }
            },
        ) { innerPadding ->
            val scaffoldModifier =
                if (isMainShellRoute) Modifier.padding(innerPadding) else Modifier
            // Inner padding is applied only on shell routes, so full-screen destinations lay out
            // over the area where the bars would be.
            XNavHost(
                navController = navController,
                startDestination = HomeRoute,
                modifier = scaffoldModifier,
            ) {
                // The home destination hosts the tab pager, which reads and writes the same tab
                // state as the bottom bar. The pager's other callbacks either push routes from
                // this graph or trigger view-model actions.
                home(
                    content = {
                        MainTabPager(
                            selectedTab = tab,
                            onTabSelected = { tab = it },
                            homeViewModel = homeViewModel,
                            commandsViewModel = commandsViewModel,
                            settingsViewModel = settingsViewModel,
                            isMicActive = commandsUi.remoteMicActive,
                            isArmActive = commandsUi.remoteArmActive,
                            isMovementAlertActive = commandsUi.remoteMovementAlertActive,
                            onMicClick = commandsViewModel::onRemoteMicClick,
                            onArmClick = commandsViewModel::onRemoteArmClick,
                            onMovementAlertClick = commandsViewModel::onRemoteMovementAlertClick,
                            onMapShortcutClick = { tab = HomeTab.MAP },
                            onAddDeviceClick = { navController.navigate(ManageDevicesRoute) },
                            onNavigateToInit = { id, modelSlug ->
                                navController.navigate(DeviceInitRoute(id, modelSlug))
                            },
                            onTutorialClick = { id ->
                                navController.navigate(TutorialDetailRoute(id))
                            },
                            onDevicesClick = { navController.navigate(ManageDevicesRoute) },
                            onActiveSessionsClick = { navController.navigate(ActiveSessionsRoute) },
                            onDeviceNotificationSettingsClick = {
                                navController.navigate(DeviceNotificationSettingsRoute)
                            },
                            onSubscriptionClick = { navController.navigate(SubscriptionPlansRoute) },
                            onCheckUpdateClick = { appUpdateViewModel.checkForUpdate(showErrors = true) },
                        )
                    },
                )
                // Most secondary destinations simply pop back to whatever screen opened them.
                tutorialDetail(
                    onBackClick = { navController.popBackStack() },
                )
                activesessions(
                    onBackClick = { navController.popBackStack() },
                )
                devicenotificationsettings(
                    onBackClick = { navController.popBackStack() },
                )
                // Leaving device management reloads the device list, so home and the drawer show
                // devices that were added or changed there.
                managedevices(
                    onBackClick = {
                        navController.popBackStack()
                        homeViewModel.fetchDevices()
                    },
                    onNavigateToInit = { deviceId, modelSlug ->
                        navController.navigate(DeviceInitRoute(deviceId, modelSlug)) {
                            // Removes the manage-devices entry along with this navigation, so
                            // going back from device init skips it and returns to the screen that
                            // opened device management.
                            popUpTo(ManageDevicesRoute) { inclusive = true }
                        }
                        homeViewModel.fetchDevices()
                    },
                )
                // The new device is selected before navigating, so home opens with that device
                // already chosen. The optional message is shown as a toast.
                deviceinit(
                    onNavigateHome = { deviceId, toastMessage ->
                        homeViewModel.selectDevice(deviceId)
                        navController.navigate(HomeRoute) {
                            // Clears everything above the existing home entry. For example, a
                            // stack of Home and DeviceInit becomes just Home, and launchSingleTop
                            // reuses the existing Home entry.
                            popUpTo<HomeRoute> { inclusive = false }
                            launchSingleTop = true
                        }
                        homeViewModel.fetchDevices()
                        toastMessage?.let { ToastManager.getInstance().showMessage(it) }
                    },
                )
                // Notifications can be opened only from the top bar, and that button is disabled
                // without a device.
                notifications(
                    onBackClick = { navController.popBackStack() },
                )
                // The mapper runs each time the screen calls the lambda, so it uses the homeUi and
                // commandsState values from the latest recomposition.
                report(
                    reportUiModel = { ReportUiModelMapper.map(homeUi, commandsState) },
                    onBackClick = { navController.popBackStack() },
                )
                // The selected device id is passed as it is and may be null when no device is
                // selected.
                subscriptionplans(
                    onBackClick = { navController.popBackStack() },
                    selectedTraccarDeviceId = homeUi.selectedDeviceId,
                    onNavigateToPurchase = { planId, deviceId, planName, durationLabel, durationType ->
                        navController.navigate(
                            PurchaseOverviewRoute(
                                planId,
                                deviceId,
                                planName,
                                durationLabel,
                                durationType,
                            ),
                        )
                    },
                )
                // The overview screen builds the success or failure route itself, and it is pushed
                // as given.
                purchaseoverview(
                    onBackClick = { navController.popBackStack() },
                    onPaymentSuccess = { route -> navController.navigate(route) },
                    onPaymentFailed = { route -> navController.navigate(route) },
                )
                // Pops everything above the existing home entry, so the purchase screens leave the
                // back stack.
                purchasesuccess(
                    onHomeClick = {
                        navController.navigate(HomeRoute) {
                            popUpTo<HomeRoute> { inclusive = false }
                        }
                    },
                )
                // Retry pops back to the existing plans entry and keeps it, which discards the
                // overview and failure screens above it.
                purchasefailed(
                    onBackClick = { navController.popBackStack() },
                    onRetryClick = {
                        navController.popBackStack(SubscriptionPlansRoute, inclusive = false)
                    },
                )
            }
        }

        // Visibility is driven only by homeUi.isDrawerOpen, so the drawer can cover any route.
        // Using the full width as the offset slides it in from the right edge and back out there.
        AnimatedVisibility(
            visible = homeUi.isDrawerOpen,
            enter = slideInHorizontally(initialOffsetX = { it }),
            exit = slideOutHorizontally(targetOffsetX = { it }),
        ) {
            // Adding a device closes the drawer before navigating, so it is not left open over the
            // manage-devices screen.
            HomeDrawer(
                uiModel = homeUi,
                onDeviceSelect = homeViewModel::selectDevice,
                onClose = homeViewModel::closeDrawer,
                onAddDevice = {
                    homeViewModel.closeDrawer()
                    navController.navigate(ManageDevicesRoute)
                },
            )
        }

        // Impersonation dialogs are composed only when the build option enables them, which
        // matches the god-mode button in the top bar.
        if (buildOptionProvider.impersonationEnabled) {
            ImpersonationDialogs(
                uiModel = impersonationUi,
                onAdminEmailChange = impersonationViewModel::onAdminEmailChange,
                onAdminPasswordChange = impersonationViewModel::onAdminPasswordChange,
                onToggleAdminPasswordVisible = impersonationViewModel::toggleAdminPasswordVisible,
                onAdminLoginSubmit = impersonationViewModel::submitAdminLogin,
                onSearchChange = impersonationViewModel::onSearchQueryChange,
                onUserClick = impersonationViewModel::onUserSelected,
                onLoadMore = { impersonationViewModel.loadUsers(reset = false) },
                onAdminLogout = impersonationViewModel::adminLogout,
                onOpenUserPicker = impersonationViewModel::openUserPicker,
                onOpenPreferencesDebug = impersonationViewModel::openPreferencesDebug,
                onObservePreferenceToggles = impersonationViewModel::observePreferenceToggles,
                onPreferenceToggle = impersonationViewModel::onPreferenceToggle,
                onDismiss = impersonationViewModel::dismissDialog,
            )
        }

        // Command dialogs and the device-position dialog appear only on shell routes, so they do
        // not show over full-screen destinations.
        if (isMainShellRoute) {
            CommandsDialogHost(viewModel = commandsViewModel)
            // The map dialog shows while requestLocationMap is non-null. Dismissing it hands
            // control back to the view model through dismissRequestLocationMap.
            commandsUi.requestLocationMap?.let { state ->
                DevicePositionDialog(
                    state = DevicePositionDialogState(
                        latitude = state.latitude,
                        longitude = state.longitude,
                        fixTime = state.fixTime,
                        speed = state.speed,
                        deviceName = state.deviceName,
                    ),
                    onDismiss = commandsViewModel::dismissRequestLocationMap,
                )
            }
        }

        // The HOME and TUTORIAL tabs both map to AppScreen.HOME. Because this when is an
        // exhaustive expression, a new HomeTab value will not compile until it is mapped here.
        val activeScreen =
            when (tab) {
                HomeTab.HOME, HomeTab.TUTORIAL -> AppScreen.HOME
                HomeTab.COMMANDS -> AppScreen.COMMANDS
                HomeTab.MAP -> AppScreen.MAP
                HomeTab.SETTINGS -> AppScreen.SETTINGS
            }
        // Off the shell routes the host gets no root screen. Deep links from messages can change
        // both the route and the selected tab.
        ScreenMessageHost(
            isRootScreen = isMainShellRoute,
            rootAppScreen = if (isMainShellRoute) activeScreen else null,
            onNavigateDeepLink = { deepLink -> navController.navigateToAppDeepLink(deepLink, onTabSelected = { tab = it }) },
        )
    }
}
