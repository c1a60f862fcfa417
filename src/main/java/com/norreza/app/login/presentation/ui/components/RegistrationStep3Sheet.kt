/*
 * Shows the password step of registration as a sheet: a step indicator, title and subtitle, the
 * paired password fields and a full-width confirm button. The caller owns both password strings
 * and gets edits back through the change callbacks. One validity flag, computed from those strings
 * on each recomposition, gates both ways to continue: the fields' own continue action and the
 * button.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_password_subtitle
import com.norreza.app.login.generated.resources.registration_password_title

import org.jetbrains.compose.resources.stringResource

@Composable
fun RegistrationStep3Sheet(
    password: String,
    confirmPassword: String,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onContinue: () -> Unit,
    isError: Boolean = false,
    modifier: Modifier = Modifier
) {
    // All four checks must pass. For example, "abc12345" entered twice is valid; "abc1234" (7
    // characters) fails the length check; "password1" and "password2" fail on equality; eight
    // spaces fail the blank check.
    val isValid = password.isNotBlank() && confirmPassword.isNotBlank() && password == confirmPassword && password.length >= 8

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 8.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RegistrationStepIndicator(
            currentStep = 2,
            totalSteps = 3
        )

        Spacer(modifier = Modifier.height(40.dp))

        XText(
            text = stringResource(Res.string.registration_password_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(4.dp))

        XText(
            text = stringResource(Res.string.registration_password_subtitle),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Continuing from the fields only proceeds when the passwords are valid
        val handleContinue = remember(isValid, onContinue) { {
            // The remember is keyed on isValid and onContinue, so the wrapper is rebuilt when
            // either changes. Without those keys it would keep the first isValid it captured and
            // keep blocking continue even after the passwords become valid.
            if (isValid) onContinue()
        } }

        PasswordConfirmationFields(
            password = password,
            confirmPassword = confirmPassword,
            onPasswordChange = onPasswordChange,
            onConfirmPasswordChange = onConfirmPasswordChange,
            onContinue = handleContinue,
            isError = isError
        )
        
        // The weight takes the Column's leftover height and pushes the button to the bottom. It
        // only has that effect when the Column is given a bounded height.
        Spacer(modifier = Modifier.weight(1f))

        // onContinue is passed unwrapped here, because enabled = isValid already keeps clicks from
        // firing while the passwords are invalid.
        XButton(
            onClick = onContinue,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(12.dp),
            enabled = isValid
        ) {
            XText(
                text = "تایید اطلاعات",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * Both sample passwords are the same 11-character string, so isValid is true and the preview shows
 * the button enabled.
 */
@Composable
private fun RegistrationStep3SheetPreview() {
    XTheme {
        RegistrationStep3Sheet(
            password = "password123",
            "password123",
            {_ ->},
            {_ ->},
            {},
            isError = false
        )
    }
}
