/*
 * A confirmation dialog for deleting one device. It shows a title, the device's name and a warning
 * message above a right-aligned Cancel and Delete pair. It keeps no state and deletes nothing
 * itself. onConfirmDelete hands the choice to the caller, and both Cancel and the dialog's dismiss
 * request go through onDismiss.
 */
package com.norreza.app.managedevices.presentation.ui.components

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.delete_device_confirm_message
import com.norreza.app.managedevices.generated.resources.delete_device_title

import org.jetbrains.compose.resources.stringResource

/**
 * Asks before a device is deleted. Cancel and a dismiss request both call onDismiss; the caller
 * stops showing the dialog in its callbacks.
 */
@Composable
fun DeleteDeviceDialog(
    deviceName: String,
    onConfirmDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    // The same onDismiss serves both the dialog's dismiss request and the Cancel button, so both
    // exits run the same caller code.
    XDialog(
        onDismissRequest = onDismiss
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            XText(
                text = stringResource(Res.string.delete_device_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
            Spacer(Modifier.height(12.dp))
            // The name is shown exactly as given, between the generic title and the message, so
            // the user sees which device the confirmation is about.
            XText(
                text = deviceName,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(8.dp))
            XText(
                text = stringResource(Res.string.delete_device_confirm_message),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(24.dp))
            // Arrangement.End plus the fixed 12dp spacer packs both buttons at the right edge,
            // with Delete rightmost and Cancel to its left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                XOutlinedButton(
                    onClick = onDismiss,
                    shape = RoundedCornerShape(12.dp),
                    content = ComposableSingletonsDeleteDeviceDialogKt.cancelLabel
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Confirming does not call onDismiss. The caller must hide the dialog in
                // onConfirmDelete, or it stays on screen after the delete is requested.
                XButton(
                    onClick = onConfirmDelete,
                    shape = RoundedCornerShape(12.dp),
                    content = ComposableSingletonsDeleteDeviceDialogKt.deleteLabel
                )
            }
        }
    }
}

@Preview
@Composable
private fun DeleteDeviceDialogPreview() {
    XTheme {
        ComposableSingletonsDeleteDeviceDialogKt.preview()
    }
}
