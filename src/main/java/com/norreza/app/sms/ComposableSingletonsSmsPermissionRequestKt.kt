/*
 * Holds composable lambdas as static fields so that dialog previews and button labels are built
 * once and then shared. The two preview fields render the denied and rationale dialogs with no-op
 * callbacks. Each label field draws one localized string resource as XText inside a RowScope.
 */
package com.norreza.app.sms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.sms.generated.resources.Res
import com.norreza.app.sms.generated.resources.sms_permission_denied_dismiss
import com.norreza.app.sms.generated.resources.sms_permission_denied_open_settings
import com.norreza.app.sms.generated.resources.sms_permission_deny
import com.norreza.app.sms.generated.resources.sms_permission_grant
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsSmsPermissionRequestKt {
    /**
     * JvmField exposes each value as a plain static field with no getter.
     */
    @JvmField
    val deniedDialogPreview: @Composable () -> Unit = {
        SmsPermissionDeniedDialog({}, {})
    }

    @JvmField
    val openSettingsLabel: @Composable RowScope.() -> Unit = {
        XText(text = stringResource(Res.string.sms_permission_denied_open_settings))
    }

    @JvmField
    val dismissLabel: @Composable RowScope.() -> Unit = {
        XText(text = stringResource(Res.string.sms_permission_denied_dismiss))
    }

    @JvmField
    val grantLabel: @Composable RowScope.() -> Unit = {
        XText(text = stringResource(Res.string.sms_permission_grant))
    }

    @JvmField
    val rationaleDialogPreview: @Composable () -> Unit = {
        SmsPermissionRationaleDialog({}, {})
    }

    @JvmField
    val denyLabel: @Composable RowScope.() -> Unit = {
        XText(text = stringResource(Res.string.sms_permission_deny))
    }
}
