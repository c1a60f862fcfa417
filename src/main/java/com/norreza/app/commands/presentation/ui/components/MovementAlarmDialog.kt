/*
 * Shows a dialog for picking a movement alarm value on a slider from 10 to 9990 in steps of 10,
 * with a label for the chosen value and a confirm button. The dialog keeps no state of its own.
 * The caller holds sliderValue, receives each drag through onSliderChange, and must pass the new
 * value back before the slider and label move. Confirm and dismiss are plain callbacks, so the
 * caller reads its own stored value when onConfirm fires.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.movement_alarm_dialog_title
import com.norreza.app.commands.generated.resources.movement_alarm_value
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XSlider
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import kotlin.ranges.rangeTo

@Composable
fun MovementAlarmDialog(
    sliderValue: Float,
    onSliderChange: (Float) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false,
) {
    // Round down to a multiple of 10 for the displayed value
    val roundedValue = ((sliderValue.roundToInt()) / 10) * 10
    // Clamped to the slider's bounds so the label never shows a value outside them. For example,
    // 4f rounds to 4, integer-divides to 0 and is raised to 10. Division truncates, so 286.4f
    // becomes 286, then 28, then 280.
    val actualValue = roundedValue.coerceIn(10, 9990)

    // Dismiss requests from the dialog go straight to onDismiss without any handling here.
    XDialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            XText(
                text = stringResource(Res.string.movement_alarm_dialog_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Current value display
            XText(
                text = stringResource(Res.string.movement_alarm_value, actualValue),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Slider
            XSlider(
                value = sliderValue,
                onValueChange = onSliderChange,
                valueRange = 10f..9990f,
                steps = 997,
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.primaryContainer,
                    activeTrackColor = MaterialTheme.colorScheme.primaryContainer,
                )
            )
            Spacer(modifier = Modifier.height(24.dp))

            // OK Button aligned to the end
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Disabled while isLoading is true, so repeated taps cannot call onConfirm again
                // during loading.
                MovementAlarmDialogConfirmButton(
                    onClick = onConfirm,
                    enabled = !isLoading,
                )
            }
        }
    }
}

@Composable
private fun MovementAlarmDialogConfirmButton(
    onClick: () -> Unit,
    enabled: Boolean,
) {
    TextButton(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
    ) {
        XText(
            text = stringResource(Res.string.commands_confirm),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * The preview uses 280f, which is already on a stop, so the label shows 280. isLoading keeps its
 * default of false, so the button appears enabled.
 */
@Preview
@Composable
private fun MovementAlarmDialogPreview() {
    XTheme {
        MovementAlarmDialog(
            sliderValue = 280f,
            onSliderChange = {},
            onConfirm = {},
            onDismiss = {}
        )
    }
}
