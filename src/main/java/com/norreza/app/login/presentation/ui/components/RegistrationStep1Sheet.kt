/*
 * Renders the first of three registration steps as a padded column: step bars, heading, subtitle,
 * first and last name fields, and a continue button. The caller holds both names and receives each
 * edit through the change callbacks. The only check done here is the isValid flag that gates the
 * button; nothing is trimmed or sent anywhere else.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_personal_info_subtitle
import com.norreza.app.login.generated.resources.registration_personal_info_title
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * First registration step: first and last name. Continue is enabled once both hold a
 * non-whitespace character.
 */
@Composable
fun RegistrationStep1Sheet(
    firstName: String,
    lastName: String,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // isNotBlank rejects empty and whitespace-only text, so "" or "   " keeps the button disabled,
    // while " a " counts as valid. Nothing is trimmed here, so the caller receives any surrounding
    // spaces exactly as typed.
    val isValid = firstName.isNotBlank() && lastName.isNotBlank()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 8.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Step 1 of 3 is fixed here, so the bars always show the first registration step whatever
        // the caller's state.
        RegistrationStepIndicator(
            currentStep = 1,
            totalSteps = 3,
        )

        Spacer(modifier = Modifier.height(40.dp))

        XText(
            text = stringResource(Res.string.registration_personal_info_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(4.dp))

        XText(
            text = stringResource(Res.string.registration_personal_info_subtitle),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Both name fields use the default keyboard and report each edit unchanged through their
        // callbacks.
        XTextField(
            value = firstName,
            onValueChange = onFirstNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = ComposableSingletonsRegistrationStep1SheetKt.firstNameLabel,
            placeholder = ComposableSingletonsRegistrationStep1SheetKt.firstNamePlaceholder,
            trailingIcon = ComposableSingletonsRegistrationStep1SheetKt.firstNameIcon,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        XTextField(
            value = lastName,
            onValueChange = onLastNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = ComposableSingletonsRegistrationStep1SheetKt.lastNameLabel,
            placeholder = ComposableSingletonsRegistrationStep1SheetKt.lastNamePlaceholder,
            trailingIcon = ComposableSingletonsRegistrationStep1SheetKt.lastNameIcon,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )

        Spacer(modifier = Modifier.height(40.dp))

        // With enabled = isValid, taps do nothing until both names pass the check, so onContinue
        // fires only when both names are non-blank.
        XButton(
            onClick = onContinue,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(12.dp),
            enabled = isValid,
            content = ComposableSingletonsRegistrationStep1SheetKt.continueButtonContent,
        )
    }
}

/**
 * Preview with sample values.
 */
@Preview
@Composable
private fun RegistrationStep1SheetPreview() {
    XTheme(content = ComposableSingletonsRegistrationStep1SheetKt.preview)
}
