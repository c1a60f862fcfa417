/*
 * Shows a caption, a phone-number field and, when the phone check has failed, its error message.
 * The field is controlled: it displays phoneNumber and reports each edit through
 * onPhoneNumberChange, so the caller owns the text. checkPhoneState is read only for its Failed
 * case, which both marks the field and adds the message; any other state leaves the form
 * unchanged.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.common.asString
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.data.model.CheckPhoneResponse
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.login_phone_label
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Phone number field of the login step. A failed phone check shows its message under the field.
 */
@Composable
fun LoginFormSection(
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    checkPhoneState: UiState<CheckPhoneResponse>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // The caption is a separate text above the field, inset 4dp so it lines up with the
        // field's rounded edge.
        XText(
            text = stringResource(Res.string.login_phone_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The phone keyboard type only chooses the on-screen keyboard. No filtering happens here,
        // and every edit goes to onPhoneNumberChange unchanged.
        XTextField(
            value = phoneNumber,
            onValueChange = onPhoneNumberChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = ComposableSingletonsLoginFormSectionKt.phonePlaceholder,
            trailingIcon = ComposableSingletonsLoginFormSectionKt.phoneIcon,
            isError = checkPhoneState is UiState.Failed,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        // This uses the same check as the field's isError, so the red field and the message always
        // appear together. Because checkPhoneState is a stable parameter, it is smart-cast to
        // Failed, which lets the code read error.
        if (checkPhoneState is UiState.Failed) {
            Spacer(modifier = Modifier.height(8.dp))
            XText(
                text = checkPhoneState.error.asString(),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Previews of the empty form and of the failed state.
 */
@Preview
@Composable
private fun LoginFormSectionPreview() {
    XTheme(content = ComposableSingletonsLoginFormSectionKt.preview)
}

@Preview
@Composable
private fun LoginFormSectionErrorPreview() {
    XTheme(content = ComposableSingletonsLoginFormSectionKt.errorPreview)
}
