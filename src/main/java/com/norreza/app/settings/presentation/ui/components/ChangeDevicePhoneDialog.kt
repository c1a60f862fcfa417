/*
 * Shows a Compose dialog where the user types a new phone number for a device, sees the current
 * device number, and submits the change. The caller owns all state: it passes in the typed text
 * and the submit UiState, and it receives edits, submit and dismiss through callbacks. Inline
 * error messages appear only once the entry is exactly 11 characters long. A separate helper
 * decides whether the submit button is enabled. While submitState is Loading, the text field and
 * both buttons are disabled and the submit button shows a progress indicator.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XButtonProgress
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_change_phone_cancel
import com.norreza.app.settings.generated.resources.settings_change_phone_current
import com.norreza.app.settings.generated.resources.settings_change_phone_submit
import com.norreza.app.settings.generated.resources.settings_change_phone_title
import com.norreza.app.settings.generated.resources.settings_error_invalid_mobile
import com.norreza.app.settings.generated.resources.settings_error_phone_same_as_current
import com.norreza.app.settings.generated.resources.settings_error_sim_same_as_user_phone
import com.norreza.app.settings.presentation.ui.formatPhoneForDisplay
import com.norreza.app.settings.presentation.ui.isSameAsCurrentDevicePhone
import com.norreza.app.managedevices.presentation.ui.isSimSameAsUserPhone
import com.norreza.app.settings.presentation.ui.isValidChangeDevicePhone
import com.norreza.app.managedevices.presentation.ui.isValidMobile
import org.jetbrains.compose.resources.stringResource

/**
 * The dialog keeps no state of its own. The field shows newPhone, so typed text appears only after
 * the caller stores it through onNewPhoneChange. currentPhone may be null and is passed unchanged
 * to the display formatter, the same-as-current check and the submit check.
 */
@Composable
fun ChangeDevicePhoneDialog(
    currentPhone: String?,
    newPhone: String,
    userPhone: String,
    submitState: UiState<Unit>,
    onNewPhoneChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit
) {
    // Because of the length == 11 guard with &&, each helper runs only on an 11-character entry. A
    // partial entry such as "0912", or an entry of any other length, shows none of the three
    // errors while the user is still typing.
    val isInvalidMobile = newPhone.length == 11 && !isValidMobile(newPhone)
    val isSimSameAsUser = newPhone.length == 11 && isSimSameAsUserPhone(newPhone, userPhone)
    val isSameAsCurrentDevice = newPhone.length == 11 && isSameAsCurrentDevicePhone(newPhone, currentPhone)

    XDialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(24.dp)) {
            XText(
                text = stringResource(Res.string.settings_change_phone_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
            Spacer(modifier = Modifier.height(12.dp))
            XText(
                text = stringResource(Res.string.settings_change_phone_current),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The possibly null currentPhone goes straight to formatPhoneForDisplay, so that
            // helper decides what is shown when there is no current number.
            XText(
                text = formatPhoneForDisplay(currentPhone),
                style = MaterialTheme.typography.bodyLarge,
                fontFamily = numberFont,
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The label reuses the dialog title string. KeyboardType.Number only chooses the
            // on-screen keyboard and does not filter the characters, so the helpers must cope with
            // non-digit input.
            XTextField(
                value = newPhone,
                onValueChange = onNewPhoneChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = submitState !is UiState.Loading,
                label = { XText(stringResource(Res.string.settings_change_phone_title)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                textStyle = LocalTextStyle.current.copy(fontFamily = numberFont),
                singleLine = true
            )
            // The three checks are independent ifs rather than an else chain, so more than one
            // message can stack under the field at the same time.
            if (isInvalidMobile) {
                XText(
                    text = stringResource(Res.string.settings_error_invalid_mobile),
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error
                )
            }
            if (isSimSameAsUser) {
                XText(
                    text = stringResource(Res.string.settings_error_sim_same_as_user_phone),
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error
                )
            }
            if (isSameAsCurrentDevice) {
                XText(
                    text = stringResource(Res.string.settings_error_phone_same_as_current),
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel is disabled while a submit is loading, so this button cannot close the
                // dialog in the middle of a request.
                XOutlinedButton(
                    onClick = onDismiss,
                    enabled = submitState !is UiState.Loading,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    XText(stringResource(Res.string.settings_change_phone_cancel))
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Enablement comes from isValidChangeDevicePhone, which is called with the same
                // three values, and not from the error flags above. Whether the button is enabled
                // is therefore decided entirely inside that helper, and it can differ from which
                // error messages are visible.
                XButton(
                    onClick = onSubmit,
                    enabled = submitState !is UiState.Loading && isValidChangeDevicePhone(newPhone, userPhone, currentPhone),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // This spinner shows in the same Loading state that disables the button, so
                    // repeated taps cannot call onSubmit again while the request is running.
                    if (submitState is UiState.Loading) {
                        XButtonProgress()
                    } else {
                        XText(
                            text = stringResource(Res.string.settings_change_phone_submit),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview passes three different 11-character numbers and an Uninitialized submit state. This
 * renders the dialog in its editable form, with the submit label rather than the progress
 * indicator.
 */
@Preview
@Composable
private fun ChangeDevicePhoneDialogPreview() {
    XTheme {
        ChangeDevicePhoneDialog(
            currentPhone = "09120000001",
            newPhone = "09120000002",
            userPhone = "09120000003",
            submitState = UiState.Uninitialized,
            onNewPhoneChange = {},
            onSubmit = {},
            onDismiss = {}
        )
    }
}
