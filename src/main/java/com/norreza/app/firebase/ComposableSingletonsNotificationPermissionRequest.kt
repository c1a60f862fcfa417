/*
 * Holds the composable lambdas for the notification permission dialogs' button labels, plus two
 * previews. Because they are object properties, each lambda is created once and reused instead of
 * being rebuilt on every call.
 */
package com.norreza.app.firebase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.firebase.generated.resources.Res
import com.norreza.app.firebase.generated.resources.notification_permission_deny
import com.norreza.app.firebase.generated.resources.notification_permission_denied_dismiss
import com.norreza.app.firebase.generated.resources.notification_permission_denied_open_settings
import com.norreza.app.firebase.generated.resources.notification_permission_grant
import org.jetbrains.compose.resources.stringResource

@Suppress("unused")
public object ComposableSingletonsNotificationPermissionRequest {
    /**
     * Each label lambda has a RowScope receiver, so it fits a row-scoped content slot. It reads
     * its text from the generated string resources during composition.
     */
    val grantLabel: @Composable (RowScope.() -> Unit) = { XText(stringResource(Res.string.notification_permission_grant)) }
    val denyLabel: @Composable (RowScope.() -> Unit) = { XText(stringResource(Res.string.notification_permission_deny)) }
    val openSettingsLabel: @Composable (RowScope.() -> Unit) =
        { XText(stringResource(Res.string.notification_permission_denied_open_settings)) }
    val dismissLabel: @Composable (RowScope.() -> Unit) =
        { XText(stringResource(Res.string.notification_permission_denied_dismiss)) }

    /**
     * The preview passes empty callbacks, so accepting or dismissing does nothing; it only renders
     * the rationale dialog.
     */
    val `rationaleDialogPreview`: @Composable (() -> Unit) = {
        NotificationPermissionRationaleDialog(onAccept = {}, onDismiss = {})
    }

    /**
     * Same as the rationale preview, but for the denied dialog, with no-op settings and dismiss
     * handlers.
     */
    val `deniedDialogPreview`: @Composable (() -> Unit) = {
        NotificationPermissionDeniedDialog(onOpenSettings = {}, onDismiss = {})
    }
}
