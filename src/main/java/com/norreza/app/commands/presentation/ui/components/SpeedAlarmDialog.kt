/*
 * Renders a dialog for choosing a speed-alarm threshold between 20 and 140 in steps of 10, then
 * confirming it. The dialog keeps no state of its own. The caller owns sliderValue, receives
 * snapped values through onSliderChange and must pass them back in for the slider to move. While
 * isLoading is true the slider is disabled and the flag goes to the confirm button, and confirm
 * and dismiss are both handed to the caller's callbacks.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.commands.generated.resources.speed_alarm_dialog_title
import com.norreza.app.commands.generated.resources.speed_alarm_value
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XSlider
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import kotlin.math.roundToInt

/**
 * The shown value uses integer division, which floors rather than rounds: 87.6 becomes 88 and then
 * 80, and a value of 10 is raised to 20 by the clamp.
 */
@Composable
fun SpeedAlarmDialog(
    sliderValue: Float,
    onSliderChange: (Float) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false
) {
    // Shown value is snapped down to a multiple of 10 and kept within the slider range
    val alarmValue = (sliderValue.roundToInt() / 10 * 10).coerceIn(20, 140)

    // The only button in the dialog is the confirm button, and dismiss requests from the dialog go
    // straight to onDismiss.
    XDialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            XText(
                text = stringResource(Res.string.speed_alarm_dialog_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The label shows the snapped and clamped alarmValue rather than the raw sliderValue.
            XText(
                text = stringResource(Res.string.speed_alarm_value, alarmValue),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Raw positions are snapped the same way before going to the caller, so 47.4 rounds to
            // 47 and floors to 40. Under Material slider step rules, 11 steps over 20f..140f give
            // 13 stops spaced 10 apart, so a value sitting on a stop stays unchanged.
            XSlider(
                value = sliderValue,
                onValueChange = { newValue ->
                    onSliderChange((newValue.roundToInt() / 10 * 10).toFloat())
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                valueRange = 20f..140f,
                steps = 11,
                colors = SliderDefaults.colors().copy(
                    thumbColor = MaterialTheme.colorScheme.primary,
                    inactiveTrackColor = MaterialTheme.colorScheme.outlineVariant
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // onConfirm gets no value, so the caller must read the threshold from its own
                // sliderValue state.
                CommandDialogLoadingButton(
                    onClick = onConfirm,
                    isLoading = isLoading,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    XText(text = stringResource(Res.string.commands_confirm))
                }
            }
        }
    }
}

/**
 * The preview value 80f is already a multiple of 10, so it is shown unchanged.
 */
@Preview
@Composable
private fun SpeedAlarmDialogPreview() {
    XTheme {
        SpeedAlarmDialog(
            sliderValue = 80f,
            onSliderChange = {},
            onConfirm = {},
            onDismiss = {}
        )
    }
}
