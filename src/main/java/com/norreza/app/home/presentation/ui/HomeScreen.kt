/*
 * Renders the home screen by turning a HomeUiModel into one of its home states and, on success,
 * runs a guided walkthrough over the remote card. HomeScreen collects the view model's state with
 * lifecycle awareness. It passes that state, view-model method references and caller-supplied
 * toggle flags and callbacks into HomeScreenRoot, which keeps no business state of its own. In the
 * success branch, each showcase target's modifier records its rectangle, relative to the outer
 * Box, into a shared map. A LaunchedEffect waits until those bounds report ready, pauses two
 * frames, builds the steps and starts the controller at most once per entry into that branch. The
 * preview functions feed fixed models through the same root so each branch can be rendered without
 * a view model.
 */
package com.norreza.app.home.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.withFrameMillis
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.common.util.LinkHandler
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XTheme
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.firebase.NotificationPermissionRequest
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.data.model.HomeData
import com.norreza.app.home.presentation.HomeBrandLinks
import com.norreza.app.home.presentation.HomeUiModel
import com.norreza.app.home.presentation.HomeViewModel
import com.norreza.app.home.presentation.PendingDeviceInit
import com.norreza.app.home.presentation.ui.components.DeviceNotInitializedContent
import com.norreza.app.home.presentation.ui.components.FailedContent
import com.norreza.app.home.presentation.ui.components.NoDeviceContent
import com.norreza.app.home.presentation.ui.components.RemoteCard
import com.norreza.app.home.presentation.ui.showcase.HomeRemoteShowcaseTarget
import com.norreza.app.home.presentation.ui.showcase.HomeShowcaseHost
import com.norreza.app.home.presentation.ui.showcase.areShowcaseBoundsReady
import com.norreza.app.home.presentation.ui.showcase.buildHomeRemoteShowcaseSteps
import com.norreza.app.home.presentation.ui.showcase.captureShowcaseBounds
import com.norreza.app.sms.SmsPermissionRequest
import io.github.jalrerix.showcasecompose.core.rememberShowcaseController
import org.koin.compose.koinInject

/**
 * Links the view model to the stateless root. State and most events come from the view model,
 * while the mic, arm and movement-alert flags, their click handlers and the navigation callbacks
 * come from the caller, so those toggles are not read from HomeUiModel here.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    isMicActive: Boolean,
    isArmActive: Boolean,
    isMovementAlertActive: Boolean,
    onMicClick: () -> Unit,
    onArmClick: () -> Unit,
    onMovementAlertClick: () -> Unit,
    onMapClick: () -> Unit,
    onAddDeviceClick: () -> Unit,
    onNavigateToInit: (deviceId: Int, modelSlug: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below its active state
    // and recomposes on each new emission. Because of the `by` delegate, uiModel reads as a plain
    // HomeUiModel.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
    // Resolved from the Koin container during composition; only the logo click uses it.
    val linkHandler = koinInject<LinkHandler>()

    // Retry is wired to loadHomeData, so a Failed state reruns that load, and a device tap opens
    // the drawer.
    HomeScreenRoot(
        uiModel = uiModel,
        isMicActive = isMicActive,
        isArmActive = isArmActive,
        isMovementAlertActive = isMovementAlertActive,
        onMicClick = onMicClick,
        onArmClick = onArmClick,
        onMovementAlertClick = onMovementAlertClick,
        onMapClick = onMapClick,
        onAddDeviceClick = onAddDeviceClick,
        onNavigateToInit = onNavigateToInit,
        onRetry = viewModel::loadHomeData,
        onDeviceClick = viewModel::openDrawer,
        onSmsPermissionGranted = viewModel::onSmsPermissionGranted,
        onSmsPermissionDenied = viewModel::onSmsPermissionDenied,
        onLogoClick = { linkHandler.openLink(HomeBrandLinks.WEBSITE_LINK) },
        onNotificationPermissionGranted = viewModel::onNotificationPermissionGranted,
        onNotificationPermissionDenied = viewModel::onNotificationPermissionDenied,
        onRemoteShowcaseCompleted = viewModel::onRemoteShowcaseCompleted,
        modifier = modifier,
    )
}

/**
 * Stateless body driven only by uiModel and callbacks, which is what lets the previews render
 * every branch. The permission prompts are composed before and outside the content Box, so they
 * can appear whichever home state is shown.
 */
@Composable
fun HomeScreenRoot(
    uiModel: HomeUiModel,
    isMicActive: Boolean,
    isArmActive: Boolean,
    isMovementAlertActive: Boolean,
    onAddDeviceClick: () -> Unit,
    onNavigateToInit: (Int, String) -> Unit,
    onRetry: () -> Unit,
    onMapClick: () -> Unit,
    onMicClick: () -> Unit,
    onArmClick: () -> Unit,
    onMovementAlertClick: () -> Unit,
    onDeviceClick: () -> Unit,
    onLogoClick: () -> Unit,
    onSmsPermissionGranted: () -> Unit,
    onSmsPermissionDenied: () -> Unit,
    onNotificationPermissionGranted: () -> Unit,
    onNotificationPermissionDenied: () -> Unit,
    onRemoteShowcaseCompleted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The prompt stays in composition only while the model reports notifications as not granted;
    // once a callback updates the model, the next recomposition drops it.
    if (!uiModel.isNotificationPermissionGranted) {
        NotificationPermissionRequest(
            onPermissionGranted = onNotificationPermissionGranted,
            onPermissionDenied = onNotificationPermissionDenied,
        )
    }

    val hasDevice = uiModel.selectedDeviceId != null
    // All three conditions must hold: SMS not granted, a device selected and no pending
    // initialization. For example, with selectedDeviceId = 5 and a non-null pendingDeviceInit
    // there is no prompt, even if SMS is denied; it waits until pendingDeviceInit becomes null.
    if (!uiModel.isSmsPermissionGranted && hasDevice && uiModel.pendingDeviceInit == null) {
        SmsPermissionRequest(
            onGranted = onSmsPermissionGranted,
            onDenied = onSmsPermissionDenied,
        )
    }

    // Centers the loading, empty and failed content; the success branch places its own TopStart
    // Box inside.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Binding `state` lets the Success branch smart-cast and read state.value.device.
        when (val state = uiModel.homeState) {
            // Uninitialized covers two cases: a null pendingDeviceInit shows the add-device
            // prompt, and a non-null one offers initialization, passing its deviceId and modelSlug
            // to onNavigateToInit.
            UiState.Uninitialized -> {
                val pending = uiModel.pendingDeviceInit
                if (pending == null) {
                    NoDeviceContent(onAddDeviceClick = onAddDeviceClick)
                } else {
                    DeviceNotInitializedContent(
                        deviceName = pending.deviceName,
                        onInitializeClick = {
                            onNavigateToInit(pending.deviceId, pending.modelSlug)
                        },
                    )
                }
            }

            UiState.Loading -> XCircularProgressIndicator()

            is UiState.Success -> {
                // The controller and every remembered value below live inside the Success branch.
                // They are discarded when homeState leaves Success and are recreated fresh when it
                // returns, which also resets showcaseStarted.
                val showcaseController = rememberShowcaseController()
                // A snapshot map makes the writes from onBoundsReady observable, so the
                // derivedStateOf below recomputes when a target's rectangle arrives or changes.
                val showcaseBounds = remember {
                    mutableStateMapOf<HomeRemoteShowcaseTarget, Rect>()
                }
                // Stays null until the outer Box is first positioned. The capture modifiers read
                // it through a lambda, so modifiers built once still see the latest coordinates.
                var rootCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
                // One bounds-capturing modifier per showcase target
                val showcaseModifiers = remember {
                    // Remembered without keys, so the modifiers are built once per Success entry.
                    // Each one writes under its own target, so a second report for the same target
                    // replaces its Rect instead of adding an entry.
                    HomeRemoteShowcaseTarget.entries.associateWith { target ->
                        Modifier.captureShowcaseBounds(
                            anchorCoordinates = { rootCoordinates },
                            onBoundsReady = { bounds -> showcaseBounds[target] = bounds },
                        )
                    }
                }
                // Black at 78% opacity is the dim passed to every step build. It is not a remember
                // key, so it does not by itself rebuild showcaseSteps.
                val dimColor = Color.Black.copy(alpha = 0.78f)
                // Rebuilds the step list whenever the bounds map changes, and the remember keys
                // recreate it if the controller or the completion callback changes. Its value
                // serves as a key of the effect below, so a new list reruns the start check.
                val showcaseSteps by remember(showcaseController, onRemoteShowcaseCompleted) {
                    derivedStateOf {
                        buildHomeRemoteShowcaseSteps(
                            layouts = showcaseBounds,
                            showcaseController = showcaseController,
                            onShowcaseCompleted = onRemoteShowcaseCompleted,
                            dimColor = dimColor,
                        )
                    }
                }
                // Keeps the steps to a single start while this Success composition lives; without
                // it, a later bounds change would restart the effect and start the controller
                // again.
                var showcaseStarted by remember { mutableStateOf(false) }
                // Restarts when showRemoteShowcase flips, a new step list is derived or homeState
                // changes. Restarting cancels the earlier run, including a frame wait that is
                // still pending.
                LaunchedEffect(uiModel.showRemoteShowcase, showcaseSteps, uiModel.homeState) {
                    // Exits in order when the walkthrough is not requested, when bounds are not
                    // ready yet (a later bounds write reruns the effect through showcaseSteps) or
                    // when it has already started.
                    if (!uiModel.showRemoteShowcase) return@LaunchedEffect
                    if (!showcaseBounds.areShowcaseBoundsReady()) return@LaunchedEffect
                    if (showcaseStarted) return@LaunchedEffect

                    // Let a couple of frames pass so the captured bounds settle
                    repeat(2) { withFrameMillis {} }

                    // After the wait, readiness is checked again against the bounds as they now
                    // stand. The steps are rebuilt from those bounds rather than taken from
                    // showcaseSteps, so the started list uses the latest rectangles.
                    if (!showcaseBounds.areShowcaseBoundsReady()) return@LaunchedEffect
                    val steps =
                        buildHomeRemoteShowcaseSteps(
                            layouts = showcaseBounds,
                            showcaseController = showcaseController,
                            onShowcaseCompleted = onRemoteShowcaseCompleted,
                            dimColor = dimColor,
                        )
                    // Requires at least one step per target: if two targets existed but only one
                    // step came back, the effect returns without starting and waits for a later
                    // restart.
                    if (steps.size < HomeRemoteShowcaseTarget.entries.size) return@LaunchedEffect

                    // Set before start, so any effect restart triggered while the controller
                    // begins already meets the guard.
                    showcaseStarted = true
                    showcaseController.start(steps)
                }
                // onGloballyPositioned delivers this Box's coordinates after placement. Storing
                // them gives every captured rectangle the same reference frame, which matches the
                // area the showcase host fills.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .onGloballyPositioned { rootCoordinates = it },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Hosts the controller started above, with the remote card as its content.
                    HomeShowcaseHost(
                        controller = showcaseController,
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // isOnline is true only for the exact string "online", so any other
                        // status, including a different letter case, shows as offline.
                        // showcaseBoundsModifiers hands the card the per-target capture modifiers.
                        RemoteCard(
                            deviceName = state.value.device.name,
                            isOnline = state.value.device.status == "online",
                            isMicActive = isMicActive,
                            isArmActive = isArmActive,
                            isMovementAlertActive = isMovementAlertActive,
                            onMicClick = onMicClick,
                            onArmClick = onArmClick,
                            onMovementAlertClick = onMovementAlertClick,
                            onMapClick = onMapClick,
                            onDeviceClick = onDeviceClick,
                            onLogoClick = onLogoClick,
                            modifier = Modifier.fillMaxSize(),
                            showcaseBoundsModifiers = showcaseModifiers,
                        )
                    }
                }
            }

            is UiState.Failed -> {
                // Only a retry action is offered; the error carried by Failed is not passed on.
                FailedContent(onRetry = onRetry)
            }
        }
    }
}


/**
 * Success branch with a sample device and position. Both permissions are granted, so neither
 * prompt is composed, and every callback is a no-op.
 */
@Preview
@Composable
private fun HomeScreenSuccessPreview() {
    XTheme {
        val sampleDevice = HomeUiModel(
            homeState = UiState.Success(
                HomeData(
                    device = DeviceResponse(
                        id = 1,
                        name = "گوشی شماره شش",
                        model = "F188V6",
                        status = "online",
                        phone = "+123456789",
                        uniqueId = "310560000123456"
                    ),
                    position = TraccarPositionResponse(
                        id = 1,
                        deviceId = 1,
                        latitude = 35.6892,
                        longitude = 51.3890,
                        speed = 0.0
                    )
                )
            ),
            isSmsPermissionGranted = true,
            isNotificationPermissionGranted = true,
            pendingDeviceInit = null,
            isDrawerOpen = false,
        )

        HomeScreenRoot(
            uiModel = sampleDevice,
            isMicActive = false,
            isArmActive = false,
            isMovementAlertActive = false,
            onMicClick = {},
            onArmClick = {},
            onMovementAlertClick = {},
            onMapClick = {},
            onAddDeviceClick = {},
            onNavigateToInit = { _, _ -> },
            onRetry = {},
            onSmsPermissionGranted = {},
            onSmsPermissionDenied = {},
            onDeviceClick = {},
            onLogoClick = {},
            onNotificationPermissionGranted = {},
            onNotificationPermissionDenied = {},
            onRemoteShowcaseCompleted = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}


/**
 * Uninitialized with a pendingDeviceInit, which selects DeviceNotInitializedContent.
 */
@Preview
@Composable
private fun HomeScreenNotInitializedPreview() {
    XTheme {
        val uiModel = HomeUiModel(
            homeState = UiState.Uninitialized,
            isSmsPermissionGranted = true,
            isNotificationPermissionGranted = true,
            pendingDeviceInit = PendingDeviceInit(
                deviceId = 1,
                deviceName = "گوشی شماره شش",
                modelSlug = "F188V6",
            ),
            isDrawerOpen = false,
        )
        HomeScreenRoot(
            uiModel = uiModel,
            isMicActive = false,
            isArmActive = false,
            isMovementAlertActive = false,
            onMicClick = {},
            onArmClick = {},
            onMovementAlertClick = {},
            onMapClick = {},
            onAddDeviceClick = {},
            onNavigateToInit = { _, _ -> },
            onRetry = {},
            onSmsPermissionGranted = {},
            onSmsPermissionDenied = {},
            onDeviceClick = {},
            onLogoClick = {},
            onNotificationPermissionGranted = {},
            onNotificationPermissionDenied = {},
            onRemoteShowcaseCompleted = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Uninitialized with a null pendingDeviceInit, which selects NoDeviceContent.
 */
@Preview
@Composable
private fun HomeScreenNoDevicePreview() {
    XTheme {
        val uiModel = HomeUiModel(
            homeState = UiState.Uninitialized,
            isSmsPermissionGranted = true,
            isNotificationPermissionGranted = true,
            pendingDeviceInit = null,
            isDrawerOpen = false,
        )
        HomeScreenRoot(
            uiModel = uiModel,
            isMicActive = false,
            isArmActive = false,
            isMovementAlertActive = false,
            onMicClick = {},
            onArmClick = {},
            onMovementAlertClick = {},
            onMapClick = {},
            onAddDeviceClick = {},
            onNavigateToInit = { _, _ -> },
            onRetry = {},
            onSmsPermissionGranted = {},
            onSmsPermissionDenied = {},
            onDeviceClick = {},
            onLogoClick = {},
            onNotificationPermissionGranted = {},
            onNotificationPermissionDenied = {},
            onRemoteShowcaseCompleted = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Loading state, which shows only the centered progress indicator.
 */
@Preview
@Composable
private fun HomeScreenLoadingPreview() {
    XTheme {
        val uiModel = HomeUiModel(
            homeState = UiState.Loading,
            isSmsPermissionGranted = true,
            isNotificationPermissionGranted = true,
            pendingDeviceInit = null,
            isDrawerOpen = false,
        )
        HomeScreenRoot(
            uiModel = uiModel,
            isMicActive = false,
            isArmActive = false,
            isMovementAlertActive = false,
            onMicClick = {},
            onArmClick = {},
            onMovementAlertClick = {},
            onMapClick = {},
            onAddDeviceClick = {},
            onNavigateToInit = { _, _ -> },
            onRetry = {},
            onSmsPermissionGranted = {},
            onSmsPermissionDenied = {},
            onDeviceClick = {},
            onLogoClick = {},
            onNotificationPermissionGranted = {},
            onNotificationPermissionDenied = {},
            onRemoteShowcaseCompleted = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Failed state carrying a message; FailedContent receives only onRetry, so the message does not
 * appear.
 */
@Preview
@Composable
private fun HomeScreenFailedPreview() {
    XTheme {
        val uiModel = HomeUiModel(
            homeState = UiState.Failed(ErrorModel.Message("خطا در بارگذاری اطلاعات")),
            isSmsPermissionGranted = true,
            isNotificationPermissionGranted = true,
            pendingDeviceInit = null,
            isDrawerOpen = false,
        )
        HomeScreenRoot(
            uiModel = uiModel,
            isMicActive = false,
            isArmActive = false,
            isMovementAlertActive = false,
            onMicClick = {},
            onArmClick = {},
            onMovementAlertClick = {},
            onMapClick = {},
            onAddDeviceClick = {},
            onNavigateToInit = { _, _ -> },
            onRetry = {},
            onSmsPermissionGranted = {},
            onSmsPermissionDenied = {},
            onDeviceClick = {},
            onLogoClick = {},
            onNotificationPermissionGranted = {},
            onNotificationPermissionDenied = {},
            onRemoteShowcaseCompleted = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}
