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

/**
 * Each property holds a composable lambda that captures nothing, so a single instance is built
 * once and reused on every recomposition instead of being reallocated.
 */
@Suppress("KotlinNoActualForExpect", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal object ComposableSingletonsAdminLoginDialogKt {
    /**
     * Preview sample that prefills only the email, so the other model fields keep their defaults.
     * Every callback is a no-op, so interacting with the preview never changes state.
     */
    public val lambda2087491550: @Composable () -> Unit = {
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

    public val lambda1807663182: @Composable () -> Unit = {
        XText(stringResource(resource = Res.string.admin_login_email_label))
    }

    public val lambda1028573669: @Composable () -> Unit = {
        XText(stringResource(resource = Res.string.admin_login_password_label))
    }

    /**
     * The RowScope receiver lets this label fill a slot whose content is typed as a row.
     */
    public val lambda1851292666: @Composable RowScope.() -> Unit = {
        XText(stringResource(resource = Res.string.admin_login_cancel))
    }

    public val lambda1255417272: @Composable RowScope.() -> Unit = {
        XText(stringResource(resource = Res.string.admin_login_submit))
    }
}
