/*
 * Holds four composable lambdas for the login form. Two render LoginFormSection with an empty
 * phone number and an empty change handler: one with UiState.Uninitialized, so there is no check
 * result yet, and one with UiState.Failed wrapping an ErrorModel.Message. The other two each
 * render a single element on its own: a text of digits, and the phone drawable as an icon.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.phone
import org.jetbrains.compose.resources.painterResource

internal object ComposableSingletonsLoginFormSectionKt {
    internal val preview: @Composable () -> Unit = {
        LoginFormSection(
            phoneNumber = "",
            onPhoneNumberChange = {},
            checkPhoneState = UiState.Uninitialized,
        )
    }

    internal val errorPreview: @Composable () -> Unit = {
        LoginFormSection(
            phoneNumber = "",
            onPhoneNumberChange = {},
            checkPhoneState = UiState.Failed(ErrorModel.Message("خطا")),
        )
    }

    internal val phonePlaceholder: @Composable () -> Unit = {
        XText(text = "۰۹۱۲۳۴۵۶۷۸۹")
    }

    /**
     * The null contentDescription marks the icon as decorative, so accessibility services skip it,
     * and its tint follows the theme's onSurfaceVariant color.
     */
    internal val phoneIcon: @Composable () -> Unit = {
        XIcon(
            painter = painterResource(Res.drawable.phone),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
