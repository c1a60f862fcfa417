/*
 * Renders a stateless dialog for entering a geofence radius in kilometres. The caller owns the
 * typed text, decides whether confirm is allowed and reports loading. The dialog only forwards
 * edits, confirm and dismiss through its callbacks. While isLoading is true, the text field and
 * the cancel button are disabled, and the flag is handed to CommandDialogLoadingButton together
 * with isConfirmEnabled.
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_cancel
import com.norreza.app.commands.generated.resources.geofence_radius_dialog_hint
import com.norreza.app.commands.generated.resources.geofence_radius_km_label
import com.norreza.app.commands.generated.resources.geofence_radius_dialog_title
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import org.jetbrains.compose.resources.stringResource

/**
 * Does no parsing or validation of radiusKmInput. Each keystroke goes to onRadiusKmInputChange,
 * and the field shows new text only once the caller passes the updated string back. The caller
 * must also derive isConfirmEnabled from that string.
 */
@Composable
fun GeofenceRadiusDialog(
    radiusKmInput: String,
    onRadiusKmInputChange: (String) -> Unit,
    isConfirmEnabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false,
) {
    XDialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(24.dp)) {
            XText(
                text = stringResource(Res.string.geofence_radius_dialog_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(Modifier.height(8.dp))
            XText(
                text = stringResource(Res.string.geofence_radius_dialog_hint),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(16.dp))

            // The decimal keyboard type is only a hint to the soft keyboard, so any character can
            // still reach onValueChange, for example from a paste or a hardware keyboard.
            XTextField(
                value = radiusKmInput,
                onValueChange = onRadiusKmInputChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                label = { XText(text = stringResource(Res.string.geofence_radius_km_label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                textStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = numberFont),
            )

            Spacer(Modifier.height(24.dp))

            // Both buttons take weight 1f, so they split the row width equally after the 12dp gap
            // between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                XButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    XText(text = stringResource(Res.string.commands_cancel))
                }
                // Confirm's enabled state comes only from isConfirmEnabled and not from isLoading,
                // unlike the cancel button and text field. Showing the loading state is left to
                // CommandDialogLoadingButton.
                CommandDialogLoadingButton(
                    onClick = onConfirm,
                    isLoading = isLoading,
                    modifier = Modifier.weight(1f),
                    enabled = isConfirmEnabled,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    XText(text = stringResource(Res.string.commands_confirm))
                }
            }
        }
    }
}

/**
 * Shows the idle state with an input of "1" and confirm enabled. Because the callbacks are empty
 * lambdas and the value is fixed, typing in the preview never changes the displayed text.
 */
@Preview
@Composable
private fun GeofenceRadiusDialogPreview() {
    XTheme {
        GeofenceRadiusDialog(
            radiusKmInput = "1",
            onRadiusKmInputChange = {},
            isConfirmEnabled = true,
            onConfirm = {},
            onDismiss = {},
            isLoading = false,
        )
    }
}
