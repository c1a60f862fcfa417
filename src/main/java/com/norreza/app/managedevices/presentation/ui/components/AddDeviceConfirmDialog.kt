/*
 * Renders a confirmation dialog that shows a device's name, unique identifier and SIM before the
 * caller commits to adding it. AddDeviceConfirmDialog puts a title, three label/value rows and a
 * right-aligned Cancel/Confirm button row inside an XDialog. The private AddDeviceConfirmField
 * helper builds each of the three rows. The dialog keeps no state of its own and only reports the
 * user's choice through onConfirm or onDismiss, so the caller decides when to hide it.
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
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.add_device_confirm_title
import com.norreza.app.managedevices.generated.resources.device_name_label
import com.norreza.app.managedevices.generated.resources.device_sim_label

import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * uniqueIdLabel comes from the caller rather than a string resource, so the caller names the kind
 * of identifier shown, such as "IMEI" in the preview, while the name and SIM labels come from
 * resources.
 */
@Composable
fun AddDeviceConfirmDialog(
    deviceName: String,
    uniqueId: String,
    uniqueIdLabel: String,
    sim: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // A dismiss request from the dialog and a press on Cancel both call onDismiss, so the caller
    // handles them the same way.
    XDialog(
        onDismissRequest = onDismiss
    ) {
        Column(
            modifier = Modifier
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            XText(
                text = stringResource(Res.string.add_device_confirm_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )

            Spacer(Modifier.height(16.dp))

            AddDeviceConfirmField(
                label = stringResource(Res.string.device_name_label),
                value = deviceName
            )
            Spacer(Modifier.height(12.dp))
            AddDeviceConfirmField(
                label = uniqueIdLabel,
                value = uniqueId
            )
            Spacer(Modifier.height(12.dp))
            AddDeviceConfirmField(
                label = stringResource(Res.string.device_sim_label),
                value = sim
            )

            Spacer(Modifier.height(24.dp))

            // Arrangement.End pushes both buttons to the right edge, with Cancel first and Confirm
            // last, 12.dp apart.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                XOutlinedButton(
                    onClick = onDismiss,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    XText(text = "Cancel")
                }
                Spacer(modifier = Modifier.width(12.dp))
                XButton(
                    onClick = onConfirm,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    XText(text = "Confirm")
                }
            }
        }
    }
}

/**
 * Shows one label above its value with 4.dp between them. Applying fillMaxWidth to the passed
 * modifier makes each row span the dialog's content width.
 */
@Composable
private fun AddDeviceConfirmField(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        XText(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.height(4.dp))
        // The value uses a larger body style, medium weight and the onSurface color, so it stands
        // out against the smaller onSurfaceVariant label above it.
        XText(
            text = value,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Wraps the dialog in XTheme so the MaterialTheme typography and colors it reads resolve in the
 * preview, and passes empty callbacks because nothing reacts to the buttons here.
 */
@Preview
@Composable
private fun AddDeviceConfirmDialogPreview() {
    XTheme {
        AddDeviceConfirmDialog(
            deviceName = "Device 1",
            uniqueId = "843846374389480347",
            uniqueIdLabel = "IMEI",
            sim = "#SIM1",
            onConfirm = {},
            onDismiss = {}
        )
    }
}
