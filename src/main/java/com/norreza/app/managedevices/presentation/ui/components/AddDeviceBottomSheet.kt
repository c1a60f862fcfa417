/*
 * Renders a three-step add-device wizard inside a modal bottom sheet: step 1 picks a model, step 2
 * sets a name and icon, and step 3 takes the IMEI or unique id and the SIM before submitting. Only
 * the current step number is held locally; every field value is read from the ui model, and edits
 * leave through the callbacks. The Next button is gated per step by canProceed, while Submit on
 * the last step is gated by isValid, which rechecks every step's requirements. Both buttons are
 * disabled while either the add request or the free-trial check is loading.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.common.asStringOrNull
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.add_device_label
import com.norreza.app.managedevices.presentation.ManageDevicesUiModel
import com.norreza.app.managedevices.presentation.ui.isValidDeviceSim
import com.norreza.app.managedevices.presentation.ui.isValidUniqueId
import com.norreza.app.managedevices.presentation.ui.selectedDeviceIdentifier
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Only the step indicator reads this constant; the step branches and the `< 3` and `== 3` checks
 * below use a literal 3, so changing the step count means updating those as well.
 */
private const val TOTAL_STEPS = 3

@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun AddDeviceBottomSheet(
    uiModel: ManageDevicesUiModel,
    onDismiss: () -> Unit,
    onNameChange: (String) -> Unit,
    onImeiChange: (String) -> Unit,
    onSimChange: (String) -> Unit,
    onModelChange: (String) -> Unit,
    onIconChange: (String) -> Unit,
    onRetryGpsDevices: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Skipping the partial state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // rememberSaveable keeps the step across configuration changes, and the wizard starts at step
    // 1.
    var currentStep by rememberSaveable { mutableIntStateOf(1) }

    // Reset to step 1 when sheet opens
    LaunchedEffect(uiModel.showAddSheet) {
        // The effect re-runs only when showAddSheet changes value, and it resets only on true, so
        // a reopened sheet starts at step 1 even if the last session ended on step 3.
        if (uiModel.showAddSheet) currentStep = 1
    }

    val imei = uiModel.addDeviceImei
    val sim = uiModel.addDeviceSim
    val uniqueId = uiModel.selectedDeviceIdentifier()
    // Either request being in flight counts as loading, which disables Back, Next and Submit
    // alike.
    val isLoading = uiModel.addState is UiState.Loading || uiModel.freeTrialCheckState is UiState.Loading

    // modelSelected requires both a non-blank slug and loaded GPS devices
    val modelSelected = uiModel.addDeviceModelSlug.isNotBlank() &&
        uiModel.gpsDevicesState is UiState.Success
    val nameFilled = uiModel.addDeviceName.isNotBlank()
    // Every step's rule is checked again here, so a model slug cleared or a GPS device load lost
    // after step 1 still blocks submission on step 3.
    val isValid = isValidUniqueId(imei, uniqueId) &&
        isValidDeviceSim(sim, uiModel.cachedUserPhone) &&
        modelSelected &&
        uiModel.addDeviceName.isNotBlank()

    // For example, on step 2 with a name of only spaces, nameFilled is false, so Next stays
    // disabled; step 3 maps to false because it shows Submit instead of Next.
    val canProceed = !isLoading &&
        when (currentStep) {
            1 -> modelSelected
            2 -> nameFilled
            else -> false
        }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            XText(
                text = stringResource(Res.string.add_device_label),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
            )

            AddDeviceStepIndicator(currentStep = currentStep, totalSteps = TOTAL_STEPS)

            // Only the current step's content is composed, but values entered on the other steps
            // persist in the ui model.
            when (currentStep) {
                1 -> AddDeviceStepModelContent(uiModel, onModelChange, onRetryGpsDevices)
                2 -> AddDeviceStepNameIconContent(uiModel.addDeviceName, uiModel.selectedIconKey, onNameChange, onIconChange)
                3 -> AddDeviceStepImeiSimContent(imei, uniqueId, sim, uiModel.cachedUserPhone, onImeiChange, onSimChange)
            }

            // Error feedback shown only on step 3 (final form)
            val failedState = uiModel.addState as? UiState.Failed<Unit>
            // A failed add shows its message only on the final step; a null message from
            // asStringOrNull becomes empty text.
            if (failedState != null && currentStep == 3) {
                XText(
                    text = asStringOrNull(failedState.error).orEmpty(),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                if (currentStep > 1) {
                    // Back appears only above step 1, so decrementing never goes below 1.
                    XOutlinedButton(onClick = { currentStep-- }, enabled = !isLoading, shape = RoundedCornerShape(12.dp)) {
                        backButtonLabel()
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
                if (currentStep < 3) {
                    // Next appears only below step 3 and only when canProceed is true, so
                    // incrementing never passes 3.
                    XButton(
                        onClick = { currentStep++ },
                        modifier = Modifier.weight(1f).alpha(if (canProceed) 1f else 0.5f),
                        enabled = canProceed,
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        nextButtonLabel()
                    }
                } else {
                    // Submit requires the full validation plus no request in flight; onSubmit
                    // carries no field values, so the handler reads them from its own state.
                    val isSubmitEnabled = isValid && !isLoading
                    XButton(
                        onClick = onSubmit,
                        modifier = Modifier.weight(1f).alpha(if (isSubmitEnabled) 1f else 0.5f),
                        enabled = isSubmitEnabled,
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        submitButtonLabel()
                    }
                }
            }
        }
    }
}

/**
 * The label content comes from a lambda held in ComposableSingletonsAddDeviceBottomSheetKt, called
 * with this row scope; the next two labels work the same way.
 */
@Composable
private fun RowScope.backButtonLabel() = ComposableSingletonsAddDeviceBottomSheetKt.backLabelButtonContent(this)

@Composable
private fun RowScope.nextButtonLabel() = ComposableSingletonsAddDeviceBottomSheetKt.nextLabelButtonContent(this)

@Composable
private fun RowScope.submitButtonLabel() = ComposableSingletonsAddDeviceBottomSheetKt.submitLabelButtonContent(this)

@Preview
@Composable
private fun AddDeviceBottomSheetPreview() {
    // The preview wraps its content in XTheme so the design-system colors and typography apply.
    XTheme {
        ComposableSingletonsAddDeviceBottomSheetKt.addDeviceBottomSheetPreview()
    }
}
