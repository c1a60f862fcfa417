/*
 * Previews ChangeDevicePhoneDialog with fixed phone strings and an Uninitialized submit state. Two
 * string-resource label composables are also defined here, one for the dialog's new-phone field
 * and one for its cancel button.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_change_phone_cancel
import com.norreza.app.settings.generated.resources.settings_change_phone_new
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

// Label of the new phone field
@Composable
private fun NewLabel() {
    XText(
        text = stringResource(Res.string.settings_change_phone_new),
    )
}


// Content of the dialog's outlined cancel button
@Composable
private fun RowScope.CancelLabel() {
    // Unlike NewLabel, this label needs a RowScope receiver and sets bodyMedium typography to
    // match button content.
    XText(
        text = stringResource(Res.string.settings_change_phone_cancel),
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Preview
@Composable
private fun ChangeDevicePhoneDialogPreview() {
    // submitState is fixed at Uninitialized, so this preview covers only that one UiState. All
    // callbacks are no-ops, so typing or submitting in the preview changes nothing.
    val state = UiState.Uninitialized
    ChangeDevicePhoneDialog(
        currentPhone = "09121234567",
        newPhone = "09129876543",
        userPhone = "09120000000",
        submitState = state,
        onNewPhoneChange = {},
        onSubmit = {},
        onDismiss = {},
    )
}
