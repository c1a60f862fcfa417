/*
 * Shows a modal dialog where the user picks an angle between 1 and 360 with a slider and then
 * confirms it. The dialog holds no state of its own: the caller passes in the current slider value
 * and receives each drag through onSliderChange, so it must store the new value and pass it back
 * for the thumb and label to move. Dismissal and confirmation go straight to the caller's
 * callbacks. isLoading both disables the slider and puts the confirm button into its loading
 * state.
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
import com.norreza.app.commands.generated.resources.smart_angle_dialog_title
import com.norreza.app.commands.generated.resources.smart_angle_value
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XSlider
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import kotlin.math.roundToInt

@Composable
fun SmartAngleDialog(
    sliderValue: Float,
    onSliderChange: (Float) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false
) {
    val minSmartAngle = 1

    val maxSmartAngle = 360

    // The label shows a whole number: the float is rounded and then clamped, so 359.6 becomes 360
    // and 0.4 becomes 1 rather than 0.
    val intSliderValue = sliderValue
        .roundToInt()
        .coerceIn(
            minSmartAngle,
            maxSmartAngle
        )

    XDialog(
        onDismissRequest = onDismiss
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            XText(
                text = stringResource(Res.string.smart_angle_dialog_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )

            Spacer(modifier = Modifier.height(16.dp))

            XText(
                text = stringResource(
                    Res.string.smart_angle_value,
                    intSliderValue
                ),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            Spacer(modifier = Modifier.height(8.dp))


            // With 35 steps, the range 1..360 has 37 stops spaced (360 − 1) / 36 ≈ 9.97 apart, so
            // snapped values are 1, 10.97, 20.94 and so on, which the label rounds to 1, 11, 21.
            // The slider gets the caller's raw float, not the rounded value.
            XSlider(
                value = sliderValue,
                onValueChange = onSliderChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                valueRange = 1f..360f,
                steps = 35,
                colors = SliderDefaults.colors().copy(
                    thumbColor = MaterialTheme.colorScheme.primary,
                    inactiveTrackColor = MaterialTheme.colorScheme.outlineVariant
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End
            ) {
                // onConfirm takes no argument, so the chosen angle is whatever the caller last
                // stored from onSliderChange.
                CommandDialogLoadingButton(
                    onClick = onConfirm,
                    isLoading = isLoading,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    XText(
                        text = stringResource(Res.string.commands_confirm)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun SmartAngleDialogPreview() {
    XTheme {
        // These callbacks only print, so sliderValue stays 150 and dragging in the preview does
        // not move the slider.
        SmartAngleDialog(
            sliderValue = 150f, // مثال
            onSliderChange = { newValue ->
                println("Slider value changed to: $newValue")
            },
            onConfirm = {
                println("Confirmed! Final value: 150")
            },
            onDismiss = {
            }
        )
    }
}
