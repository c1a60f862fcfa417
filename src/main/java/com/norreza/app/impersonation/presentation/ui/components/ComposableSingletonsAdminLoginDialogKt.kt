/*
 * Holds fixed composable lambdas for the admin login dialog. The preview renders AdminLoginDialog
 * with a sample model and no-op callbacks. Each label slot shows one localized string through
 * XText. Each lambda is stored once in an object field, so callers can pass the same instance on
 * every composition instead of building a new lambda each time.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.admin_login_cancel
import com.norreza.app.impersonation.generated.resources.admin_login_email_label
import com.norreza.app.impersonation.generated.resources.admin_login_password_label
import com.norreza.app.impersonation.generated.resources.admin_login_submit
import org.jetbrains.compose.resources.stringResource

@Suppress("KotlinNoActualForExpect", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal object ComposableSingletonsAdminLoginDialogKt {
    /**
     * The sample state sets only adminEmail, and every callback is a no-op, so typing or tapping
     * in the preview changes nothing.
     */
    public val preview: @Composable () -> Unit = {
        AdminLoginDialog(
            uiModel =
                com.norreza.app.impersonation.presentation.ImpersonationUiModel(
                    adminEmail = "admin@example.com",
                ),
            onEmailChange = {},
            onPasswordChange = {},
            onSubmit = {},
            onDismiss = {},
            onTogglePasswordVisible = {},
        )
    }

    public val emailLabel: @Composable () -> Unit = {
        XText(stringResource(resource = Res.string.admin_login_email_label))
    }

    public val passwordLabel: @Composable () -> Unit = {
        XText(stringResource(resource = Res.string.admin_login_password_label))
    }

    /**
     * The RowScope receiver lets the cancel and submit labels fill row-shaped slots such as button
     * content. The email and password labels above take no receiver.
     */
    public val cancelLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(resource = Res.string.admin_login_cancel))
    }

    public val submitLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(resource = Res.string.admin_login_submit))
    }
}
