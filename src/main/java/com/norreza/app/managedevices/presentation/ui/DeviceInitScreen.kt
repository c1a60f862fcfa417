/*
 * Runs the device initialisation screen. DeviceInitScreen gets a DeviceInitViewModel from Koin for
 * the given deviceId and modelSlug, collects its uiModel, passes its navigation events to
 * onNavigateHome, and hands the model and the view-model callbacks to DeviceInitScreenRoot.
 * DeviceInitScreenRoot holds no state of its own. It asks for SMS permission while the model
 * reports it as not granted, draws a fixed title bar, and switches on catalogState to show a
 * spinner, an error with retry, or the scrolling command progress list. Back presses do nothing,
 * so the screen is left only through the navigation events.
 */
package com.norreza.app.managedevices.presentation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.error_generic
import com.norreza.app.managedevices.generated.resources.init_complete_button
import com.norreza.app.managedevices.generated.resources.init_phase_sending
import com.norreza.app.managedevices.generated.resources.init_phase_waiting_delay
import com.norreza.app.managedevices.generated.resources.init_phase_waiting_reply
import com.norreza.app.managedevices.generated.resources.init_phase_waiting_replies
import com.norreza.app.managedevices.generated.resources.init_progress_subtitle
import com.norreza.app.managedevices.generated.resources.retry_label
import com.norreza.app.managedevices.generated.resources.init_wizard_title
import com.norreza.app.managedevices.presentation.DeviceInitNavigationEvent
import com.norreza.app.managedevices.presentation.DeviceInitUiModel
import com.norreza.app.managedevices.presentation.DeviceInitViewModel
import com.norreza.app.managedevices.presentation.InitCommandStatus
import com.norreza.app.managedevices.presentation.InitRunPhase
import com.norreza.app.managedevices.presentation.ui.components.InitCommandProgressRow
import com.norreza.app.sms.SmsPermissionRequest

/**
 * Entry point for navigation. The viewModel parameter defaults to a Koin lookup that receives
 * deviceId and modelSlug as parameters, so a caller can supply a different instance instead.
 */
@Composable
fun DeviceInitScreen(
    deviceId: Int,
    modelSlug: String,
    onNavigateHome: (completedInitDeviceId: Int, initCompletionMessage: String?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeviceInitViewModel =
        koinViewModel { parametersOf(deviceId, modelSlug) },
) {
    // Collection follows the lifecycle, so uiModel updates stop while the screen is below the
    // started state and resume afterwards.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()

    // Back presses are consumed and ignored on this screen.
    BackHandler { }

    // Keyed on the view model instance, so recomposition does not restart the collector. It keeps
    // the deviceId and onNavigateHome values captured when the effect started.
    LaunchedEffect(viewModel) {
        viewModel.navigationEvents.collect { event ->
            when (event) {
                DeviceInitNavigationEvent.NavigateHomeWithSuccess -> {
                    // successMessage is read from the view model when the event arrives, not when
                    // the screen was composed.
                    onNavigateHome(deviceId, viewModel.successMessage)
                }
                DeviceInitNavigationEvent.NavigateHomeAlreadyCompleted -> {
                    // Passes null as the message for an init that was already complete, so the
                    // caller gets no completion text.
                    onNavigateHome(deviceId, null)
                }
            }
        }
    }

    DeviceInitScreenRoot(
        uiModel = uiModel,
        onRetryCommand = viewModel::retryCommand,
        onComplete = viewModel::onCompleteClicked,
        onSmsPermissionGranted = viewModel::onSmsPermissionGranted,
        onSmsPermissionDenied = viewModel::onSmsPermissionDenied,
        modifier = modifier,
    )
}

/**
 * Stateless layout driven only by uiModel and callbacks, which lets previews and tests render any
 * state without a view model.
 */
@Composable
fun DeviceInitScreenRoot(
    uiModel: DeviceInitUiModel,
    onRetryCommand: (Int) -> Unit,
    onComplete: () -> Unit,
    onSmsPermissionGranted: () -> Unit,
    onSmsPermissionDenied: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The permission request sits beside the main Box rather than replacing it. It leaves
    // composition as soon as uiModel reports the permission as granted.
    if (!uiModel.isSmsPermissionGranted) {
        SmsPermissionRequest(
            onGranted = onSmsPermissionGranted,
            onDenied = onSmsPermissionDenied,
        )
    }

    // Theme colours are read here because the drawBehind lambda runs during drawing, where
    // MaterialTheme cannot be accessed.
    val bgColor = MaterialTheme.colorScheme.background
    val outlineVariant = MaterialTheme.colorScheme.outlineVariant

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .drawBehind {
                        // First fills the bar with the background at 85% opacity, then draws a
                        // divider along the bottom edge at y = size.height.
                        drawRect(color = bgColor.copy(alpha = 0.85f))
                        drawLine(
                            color = outlineVariant,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, size.height),
                            strokeWidth = 1.dp.toPx(),
                        )
                    }
                    .padding(horizontal = 16.dp),
            ) {
                XText(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(Res.string.init_wizard_title),
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = androidx.compose.material3.MaterialTheme.typography.titleLarge,
                )
                Spacer(modifier = Modifier.width(40.dp).align(Alignment.CenterEnd))
            }

            // Loading and Uninitialized share the same centred spinner.
            when (uiModel.catalogState) {
                is UiState.Loading,
                is UiState.Uninitialized,
                -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }

                is UiState.Failed -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Falls back to the generic error string when the model carries no
                        // failureMessage.
                        XText(
                            text = uiModel.failureMessage ?: stringResource(Res.string.error_generic),
                            color = androidx.compose.material3.MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center,
                            style = androidx.compose.material3.MaterialTheme.typography.bodyLarge,
                        )
                        // Retry from the catalog failure state always passes command index 0.
                        XButton(
                            onClick = { onRetryCommand(0) },
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                            content = ComposableSingletonsDeviceInitScreen.retryButtonLabel,
                        )
                    }
                }

                is UiState.Success -> {
                    // verticalScroll is applied before padding, so the padding is inside the
                    // scrolled area and moves with the content.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The subtitle is skipped when deviceName is empty or only whitespace.
                        if (uiModel.deviceName.isNotBlank()) {
                            XText(
                                text = stringResource(Res.string.init_progress_subtitle, uiModel.deviceName),
                                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                            )
                        }

                        // Only PARALLEL_RUNNING gets a phase line at the top. Every other phase
                        // shows its status under the current command row instead.
                        val phaseText =
                            when (uiModel.phase) {
                                InitRunPhase.PARALLEL_RUNNING -> stringResource(Res.string.init_phase_waiting_replies)
                                else -> null
                            }
                        if (phaseText != null) {
                            XText(
                                text = phaseText,
                                color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                            )
                        }

                        // The list index is both the argument passed to onRetryCommand and the
                        // value compared with currentCommandIndex, so commandItems order must
                        // match the indices the view model uses.
                        uiModel.commandItems.forEachIndexed { index, item ->
                            val onRetry: (() -> Unit)? =
                                if (item.status == InitCommandStatus.FAILED) {
                                    { onRetryCommand(index) }
                                } else {
                                    null
                                }

                            InitCommandProgressRow(
                                item = item,
                                onRetry = onRetry,
                            )

                            // Example: with currentCommandIndex 2, phase WAITING_DELAY and
                            // delaySecondsRemaining 5, the third row gets the waiting-delay text
                            // formatted with 5. No row gets a status line in the parallel or ready
                            // phases.
                            if (index == uiModel.currentCommandIndex &&
                                uiModel.phase != InitRunPhase.PARALLEL_RUNNING &&
                                uiModel.phase != InitRunPhase.READY_TO_COMPLETE
                            ) {
                                val statusText: String? =
                                    when (uiModel.phase) {
                                        InitRunPhase.SENDING -> {
                                            stringResource(Res.string.init_phase_sending)
                                        }
                                        InitRunPhase.WAITING_REPLY -> {
                                            stringResource(Res.string.init_phase_waiting_reply)
                                        }
                                        InitRunPhase.WAITING_DELAY -> {
                                            stringResource(Res.string.init_phase_waiting_delay, uiModel.delaySecondsRemaining)
                                        }
                                        InitRunPhase.FAILED -> {
                                            // In FAILED the line shows failureMessage. When that
                                            // is null, statusText is null and no line is drawn.
                                            uiModel.failureMessage
                                        }
                                        else -> null
                                    }
                                if (statusText != null) {
                                    XText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 32.dp, top = 4.dp, bottom = 8.dp),
                                        text = statusText,
                                        color = if (uiModel.phase == InitRunPhase.FAILED) {
                                            androidx.compose.material3.MaterialTheme.colorScheme.error
                                        } else {
                                            androidx.compose.material3.MaterialTheme.colorScheme.primary
                                        },
                                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                                    )
                                }
                            }
                        }

                        // With no command rows there is no row to carry a retry action, so this
                        // separate button retries index 0.
                        if (uiModel.phase == InitRunPhase.FAILED && uiModel.commandItems.isEmpty()) {
                            XButton(
                                onClick = { onRetryCommand(0) },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text(stringResource(Res.string.retry_label))
                            }
                        }

                        // Any failureMessage still present in READY_TO_COMPLETE is shown above the
                        // complete button, but the button stays available.
                        if (uiModel.phase == InitRunPhase.READY_TO_COMPLETE) {
                            uiModel.failureMessage?.let {
                                XText(
                                    text = it,
                                    color = androidx.compose.material3.MaterialTheme.colorScheme.error,
                                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                                )
                            }
                            // onComplete only reports the click. Leaving the screen happens when
                            // the view model emits a navigation event, which DeviceInitScreen
                            // collects.
                            XButton(
                                onClick = onComplete,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text(stringResource(Res.string.init_complete_button))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wrapped in XTheme so the design-system components and MaterialTheme lookups resolve in the
 * preview.
 */
@Preview
@Composable
private fun DeviceInitScreenPreview() {
    XTheme {
        ComposableSingletonsDeviceInitScreen.preview()
    }
}
