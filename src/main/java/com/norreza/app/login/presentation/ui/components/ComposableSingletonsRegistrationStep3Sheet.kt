/*
 * Holds composable lambdas stored as top-level values for the third registration sheet. One is a
 * RowScope content lambda, the shape a button's content slot takes, that shows a localized bold
 * label and a chevron icon. The other is a preview that renders RegistrationStep3Sheet with fixed
 * passwords and empty callbacks.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_continue
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Continue button content: bold label followed by a chevron icon
internal val registrationContinueButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The label comes from the generated string resource, so it follows the active locale, and
        // titleMedium is copied with only its weight changed to bold.
        XText(
            stringResource(Res.string.registration_continue),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
        // A fixed 8dp gap separates the label from the 20dp icon.
        Spacer(Modifier.size(8.dp))
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the label.
        XIcon(
            painter = painterResource(DesignSystemResources.drawable.chevron_left),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}

/**
 * Both password fields get the same value, and every callback is an empty lambda, so interacting
 * with the preview changes nothing.
 */
internal val registrationStep3SheetPreviewContent = @Composable {
    RegistrationStep3Sheet(
        password = "password123",
        confirmPassword = "password123",
        onPasswordChange = {
        },
        onConfirmPasswordChange = {
        },
        onContinue = {
        }
    )
}
