/*
 * Compose UI for a device naming and icon step that holds no state of its own. The caller owns
 * deviceName and selectedIconKey and gets edits through onNameChange and onIconChange, so the
 * caller must pass the new values back in for the field and picker to change.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme

@Composable
fun AddDeviceStepNameIconContent(
    deviceName: String,
    selectedIconKey: String,
    onNameChange: (String) -> Unit,
    onIconChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to this column, and spacedBy puts 16dp between the text
    // field and the picker.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // singleLine keeps the name on one line.
        XTextField(
            value = deviceName,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Device Name") },
            singleLine = true
        )

        AddDeviceIconPicker(
            selectedIconKey = selectedIconKey,
            onIconChange = onIconChange
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AddDeviceStepNameIconContentPreview() {
    // Renders the preview content inside XTheme.
    XTheme {
        ComposableSingletonsAddDeviceStepNameIconContentKt.preview()
    }
}
