/*
 * Holds fixed composable lambdas for the device-init screen: a preview sample that renders
 * DeviceInitScreenRoot from a hard-coded DeviceInitUiModel, and two button-label contents that
 * load localized text through stringResource. Each value is a val in an object, so it is created
 * once on first access and the same instance is handed out on every use. The label lambdas take a
 * RowScope receiver, so they can only be passed where a RowScope content slot is expected. No
 * state is shared between the three values. The preview builds its model inside its own lambda,
 * each time that lambda runs.
 */
package com.norreza.app.managedevices.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.init_complete_button
import com.norreza.app.managedevices.generated.resources.retry_label
import com.norreza.app.managedevices.presentation.DeviceInitUiModel
import com.norreza.app.managedevices.presentation.InitCommandProgressItem
import com.norreza.app.managedevices.presentation.InitCommandStatus
import com.norreza.app.managedevices.presentation.InitRunPhase
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource

/**
 * Keeping these lambdas as object vals gives each one a single, stable identity. A composable that
 * receives one of them sees an equal argument across recompositions, rather than a newly allocated
 * lambda each time.
 */
internal object ComposableSingletonsDeviceInitScreen {

    // Preview sample: a run in progress with one command in each status.
    internal val preview: @Composable () -> Unit =
        @Composable {
            // The sample shows a run with three commands: one COMPLETED, one IN_PROGRESS and one
            // FAILED. `currentCommandIndex` is 1, the IN_PROGRESS entry. Only the FAILED item
            // has a `failureMessage`. All callbacks do nothing, so buttons in this sample have no
            // effect.
            DeviceInitScreenRoot(
                uiModel =
                    DeviceInitUiModel(
                        catalogState =
                            UiState.Success(
                                GpsDeviceCatalogResponse(
                                    id = 1,
                                    name = "RANGER 707",
                                    slug = "ranger707",
                                    defaultPassword = "123456",
                                    dnsServerAddress = "tracker.example",
                                ),
                            ),
                        deviceName = "خودرو اصلی",
                        phase = InitRunPhase.PARALLEL_RUNNING,
                        commandItems =
                            persistentListOf(
                                InitCommandProgressItem(
                                    code = "INIT_FACTORY_RESET",
                                    label = "بازنشانی کارخانه",
                                    status = InitCommandStatus.COMPLETED,
                                ),
                                InitCommandProgressItem(
                                    code = "INIT_SET_DNS",
                                    label = "تنظیم DNS",
                                    status = InitCommandStatus.IN_PROGRESS,
                                ),
                                InitCommandProgressItem(
                                    code = "INIT_SET_GPRS",
                                    label = "تنظیم GPRS",
                                    status = InitCommandStatus.FAILED,
                                    failureMessage = "پاسخی از دستگاه دریافت نشد",
                                ),
                            ),
                        currentCommandIndex = 1,
                        isSmsPermissionGranted = true,
                    ),
                onRetryCommand = { },
                onComplete = { },
                onSmsPermissionGranted = { },
                onSmsPermissionDenied = { },
            )
        }

    /**
     * Reads init_complete_button from the module's generated Res at composition time, so the text
     * follows the current locale and resource configuration rather than being fixed when the
     * object is created.
     */
    internal val completeButtonLabel: @Composable RowScope.() -> Unit =
        @Composable { XText(text = stringResource(Res.string.init_complete_button)) }

    /**
     * Same pattern as completeButtonLabel, using retry_label. Callers that need a different label
     * need a separate lambda, because this one takes no parameters.
     */
    internal val retryButtonLabel: @Composable RowScope.() -> Unit =
        @Composable { XText(text = stringResource(Res.string.retry_label)) }
}
