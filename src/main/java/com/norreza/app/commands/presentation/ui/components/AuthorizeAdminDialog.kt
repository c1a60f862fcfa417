/*
 * Shows a dialog for entering two admin phone numbers. The caller holds all the state: the
 * composable reads phones, savedPhones and the flags, and reports edits, deletions, confirm and
 * dismiss through callbacks. Each of the two fixed rows pairs a numeric text field with a delete
 * button. The button appears only when the matching saved entry is non-blank. While isLoading is
 * true, the fields, delete buttons and cancel button are disabled, and the confirm button receives
 * the loading flag.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_cancel
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.commands.generated.resources.authorize_admin_dialog_hint
import com.norreza.app.commands.generated.resources.authorize_admin_dialog_title
import com.norreza.app.commands.generated.resources.authorize_admin_phone_label
import com.norreza.app.commands.generated.resources.ic_trash_bold
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The text fields show only phones[index], so callers must feed onPhoneChange results back into
 * phones or typed text disappears. The index passed to onPhoneChange and onDeletePhoneClick is
 * always 0 or 1.
 */
@Composable
fun AuthorizeAdminDialog(
    phones: List<String>,
    savedPhones: List<String>,
    canRemoveAdminPhone: Boolean,
    onPhoneChange: (Int, String) -> Unit,
    onDeletePhoneClick: (Int) -> Unit,
    isConfirmEnabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false
) {
    // onDismiss serves both as the dialog's dismiss request and as the cancel button's action, so
    // both paths reach the caller the same way.
    XDialog(onDismissRequest = onDismiss) {
        // verticalScroll keeps the second field and the buttons reachable when the dialog has less
        // height than its content needs.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            XText(
                text = stringResource(Res.string.authorize_admin_dialog_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
            Spacer(modifier = Modifier.height(8.dp))
            XText(
                text = stringResource(Res.string.authorize_admin_dialog_hint),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(16.dp))

            // There are always exactly two slots, whatever the list lengths. Entries past index 1
            // are ignored, and missing entries fall back to an empty, unsaved slot. For example,
            // phones = ["0912"] with savedPhones empty gives an editable slot 0 showing "0912" and
            // an empty editable slot 1.
            repeat(2) { index ->
                if (index > 0) Spacer(modifier = Modifier.height(12.dp))
                val phone = phones.getOrElse(index) { "" }
                val savedPhone = savedPhones.getOrNull(index)
                // A slot counts as saved only when its savedPhones entry exists and contains a
                // non-whitespace character, so "" or "  " leaves it editable with no delete
                // button. The field text still comes from phones, not savedPhones.
                val isSaved = !savedPhone.isNullOrBlank()

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    XTextField(
                        value = phone,
                        onValueChange = { value ->
                            // Saved phones are read-only; input keeps digits only, at most 11
                            if (!isSaved) {
                                // For example, typing "0912-345 6789 0" keeps the twelve digits
                                // "091234567890", and take(11) trims that to "09123456789".
                                onPhoneChange(index, value.filter { it.isDigit() }.take(11))
                            }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !isLoading && !isSaved,
                        textStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = numberFont),
                        label = { XText(text = stringResource(Res.string.authorize_admin_phone_label, index + 1)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true
                    )

                    // The delete button exists only for saved slots. When canRemoveAdminPhone is
                    // false, the button stays visible but disabled.
                    if (isSaved) {
                        XIconButton(
                            onClick = { onDeletePhoneClick(index) },
                            enabled = !isLoading && canRemoveAdminPhone,
                            modifier = Modifier.size(48.dp)
                        ) {
                            Icon(
                                painter = painterResource(Res.drawable.ic_trash_bold),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.error
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                XButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    XText(
                        text = stringResource(Res.string.commands_cancel),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Unlike the cancel button, whose enabled flag folds in isLoading, the confirm
                // button takes its enabled state only from isConfirmEnabled and gets isLoading as
                // a separate argument.
                CommandDialogLoadingButton(
                    onClick = onConfirm,
                    isLoading = isLoading,
                    modifier = Modifier.weight(1f),
                    enabled = isConfirmEnabled,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    XText(text = stringResource(Res.string.commands_confirm))
                }
            }
        }
    }
}

/**
 * The preview renders slot 0 as saved, read-only and deletable, and slot 1 as empty and editable.
 */
@Preview(showBackground = true)
@Composable
private fun AuthorizeAdminDialogPreview() {
    XTheme {
        AuthorizeAdminDialog(
            phones = listOf("09123456789", ""),
            savedPhones = listOf("09123456789", ""),
            canRemoveAdminPhone = true,
            onPhoneChange = { _, _ -> },
            onDeletePhoneClick = {},
            isConfirmEnabled = true,
            onConfirm = {},
            onDismiss = {}
        )
    }
}
