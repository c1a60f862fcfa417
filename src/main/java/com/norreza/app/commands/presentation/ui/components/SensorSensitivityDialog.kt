/*
 * Shows a dialog where the user picks one of three sensor sensitivity levels with a slider and
 * then confirms or disables. The slider value is hoisted: the caller passes sliderValue in and
 * gets updates through onSliderChange, and the dialog only turns that value into a label. While
 * isLoading is true, the slider and the confirm button are disabled, and the flag is passed on to
 * the disable button. A preview renders the dialog at the medium level.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.commands.generated.resources.sensor_sensitivity_dialog_title
import com.norreza.app.commands.generated.resources.commands_disable
import com.norreza.app.commands.generated.resources.sensor_sensitivity_high
import com.norreza.app.commands.generated.resources.sensor_sensitivity_low
import com.norreza.app.commands.generated.resources.sensor_sensitivity_medium
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XSlider
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import kotlin.math.roundToInt

/**
 * Stateless dialog: the slider moves only if the caller stores the value from onSliderChange and
 * passes it back as sliderValue; onConfirm, onDisable and onDismiss report user actions and carry
 * no value.
 */
@Composable
fun SensorSensitivityDialog(
    sliderValue: Float,
    onSliderChange: (Float) -> Unit,
    onConfirm: () -> Unit,
    onDisable: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false,
) {
    // The slider snaps to three levels: 1 = low, 2 = medium, 3 = high.
    val level = sliderValue.roundToInt().coerceIn(1, 3)
    // The label follows the rounded level rather than the raw float, so it stays right even
    // between snap points. For example, 2.4 rounds to 2 and shows medium, while 2.5 rounds up to 3
    // and shows high. A value outside the range, such as 0.2, rounds to 0 and is clamped to 1,
    // which shows low.
    val sensitivityText =
        when (level) {
            1 -> stringResource(Res.string.sensor_sensitivity_low)
            2 -> stringResource(Res.string.sensor_sensitivity_medium)
            else -> stringResource(Res.string.sensor_sensitivity_high)
        }
    // Dismissing calls onDismiss only; the dialog does not reset the slider value, so any reset is
    // up to the caller.
    XDialog(onDismissRequest = onDismiss) {
        Column(
            modifier =
                Modifier
                    .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            XText(
                text = stringResource(Res.string.sensor_sensitivity_dialog_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(modifier = Modifier.height(16.dp))
            XText(
                text = sensitivityText,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The range 1..3 with one step gives exactly three stops (1, 2 and 3), which match the
            // three labels above.
            XSlider(
                value = sliderValue,
                onValueChange = onSliderChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                valueRange = 1f..3f,
                steps = 1,
                colors =
                    SliderDefaults.colors().copy(
                        thumbColor = MaterialTheme.colorScheme.primary,
                        inactiveTrackColor = MaterialTheme.colorScheme.outlineVariant,
                    ),
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                // The confirm button is disabled while loading, so it cannot trigger a second
                // onConfirm during a pending operation.
                XOutlinedButton(
                    onClick = onConfirm,
                    enabled = !isLoading,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    XText(text = stringResource(Res.string.commands_confirm).uppercase())
                }
                Spacer(modifier = Modifier.width(12.dp))
                // This button gets isLoading itself instead of a plain enabled flag, so it decides
                // how it looks and behaves while the operation runs.
                CommandDialogLoadingButton(
                    isLoading = isLoading,
                    onClick = onDisable,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    XText(text = stringResource(Res.string.commands_disable))
                }
            }
        }
    }
}

/**
 * Renders the dialog at the middle value 2 with no-op callbacks, so the medium label and the
 * enabled buttons are shown.
 */
@Preview
@Composable
private fun SensorSensitivityDialogPreview() {
    XTheme {
        SensorSensitivityDialog(
            sliderValue = 2f,
            onSliderChange = {},
            onConfirm = {},
            onDisable = {},
            onDismiss = {},
            isLoading = false,
        )
    }
}
