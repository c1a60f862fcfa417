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
 * Holds shared composable lambdas for the device init screen. Each `val` in an `object` is created
 * once, so every caller gets the same lambda instance.
 */
internal object ComposableSingletonsDeviceInitScreen {

    // Preview sample: a run in progress with one command in each status.
    internal val lambda1338607684: @Composable () -> Unit =
        @Composable {
            // The sample shows a run with three commands: one COMPLETED, one IN_PROGRESS and one
            // FAILED. `doneCount` is 1, matching the single COMPLETED entry. Only the FAILED item
            // has an `errorMessage`. All callbacks do nothing, so buttons in this sample have no
            // effect.
            DeviceInitScreenRoot(
                uiModel =
                    DeviceInitUiModel(
                        deviceUiState =
                            UiState.Success(
                                GpsDeviceCatalogResponse(
                                    id = 1,
                                    name = "RANGER 707",
                                    code = "ranger707",
                                    imeiPrefix = "123456",
                                    ipAddress = "tracker.example",
                                ),
                            ),
                        commandsLabel = "خودرو اصلی",
                        phase = InitRunPhase.PARALLEL_RUNNING,
                        commandProgressByCode =
                            persistentListOf(
                                InitCommandProgressItem(
                                    commandCode = "INIT_FACTORY_RESET",
                                    commandTitle = "بازنشانی کارخانه",
                                    status = InitCommandStatus.COMPLETED,
                                ),
                                InitCommandProgressItem(
                                    commandCode = "INIT_SET_DNS",
                                    commandTitle = "تنظیم DNS",
                                    status = InitCommandStatus.IN_PROGRESS,
                                ),
                                InitCommandProgressItem(
                                    commandCode = "INIT_SET_GPRS",
                                    commandTitle = "تنظیم GPRS",
                                    status = InitCommandStatus.FAILED,
                                    errorMessage = "پاسخی از دستگاه دریافت نشد",
                                ),
                            ),
                        doneCount = 1,
                        showRetryPreviousDevice = true,
                    ),
                onBack = { },
                onRetryLoad = { },
                onComplete = { },
                onRetryPreviousDevice = { },
            )
        }

    /**
     * This is the label for the completion button. The `RowScope` receiver means it fills a
     * row-scoped content slot. `stringResource` resolves the text for the current locale.
     */
    internal val lambda44158089: @Composable RowScope.() -> Unit =
        @Composable { XText(text = stringResource(Res.string.init_complete_button)) }

    /**
     * This is the retry button label. It uses the same `RowScope` slot shape as the completion
     * label.
     */
    internal val lambda51538410: @Composable RowScope.() -> Unit =
        @Composable { XText(text = stringResource(Res.string.retry_label)) }
}
