/*
 * Runs the permission flow through one saveable dialogState, which moves between None, Rationale
 * and Settings. The start-up effect, the permission launcher and the dialog buttons each change
 * it. Every dialog button ends with onPermissionGranted or onPermissionDenied, except the
 * rationale's accept button, which hands over to the system prompt. The two internal dialogs only
 * supply strings and labels to the private NotificationPermissionDialog, which lays out the title,
 * the description and two equal-width buttons.
 */
package com.norreza.app.firebase

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.firebase.generated.resources.Res
import com.norreza.app.firebase.generated.resources.notification_permission_denied_description
import com.norreza.app.firebase.generated.resources.notification_permission_denied_title
import com.norreza.app.firebase.generated.resources.notification_permission_description
import com.norreza.app.firebase.generated.resources.notification_permission_title
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

// Asks for the notification permission (Android 13+) with an in-app rationale first, then the
// system prompt, and after a denial a dialog that leads to the app's notification settings.
// Below Android 13 notifications need no runtime permission, so it reports granted at once.
@Composable
fun NotificationPermissionRequest(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
) {
    val context = LocalContext.current
    // rememberSaveable keeps the open dialog across configuration changes; an enum value can be
    // saved because enums are Serializable.
    var dialogState by rememberSaveable { mutableStateOf(NotificationDialogState.None) }

    // The launcher is registered during composition, before any launch. A denial opens the
    // Settings dialog rather than reporting denied at once. This also covers the case where the
    // system refuses without showing a prompt after repeated refusals.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onPermissionGranted() else dialogState = NotificationDialogState.Settings
        }

    // Runs once each time this composable enters composition, e.g. on first show and again after
    // the activity is recreated. Below Android 13 the helper reports granted, so the rationale
    // never appears.
    LaunchedEffect(Unit) {
        if (context.notificationPermissionGranted()) {
            onPermissionGranted()
        } else {
            dialogState = NotificationDialogState.Rationale
        }
    }

    // In the None state nothing is drawn, so after any button press the composable stays empty
    // until its caller removes it.
    when (dialogState) {
        // The state is cleared before the launch so the rationale closes before the system prompt
        // appears.
        NotificationDialogState.Rationale ->
            NotificationPermissionRationaleDialog(
                onAccept = {
                    dialogState = NotificationDialogState.None
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                },
                onDismiss = {
                    dialogState = NotificationDialogState.None
                    onPermissionDenied()
                },
            )

        // The intent opens this app's own notification page through EXTRA_APP_PACKAGE.
        // onPermissionDenied is reported straight away because any change the user makes in
        // settings is not observed here.
        NotificationDialogState.Settings ->
            NotificationPermissionDeniedDialog(
                onOpenSettings = {
                    dialogState = NotificationDialogState.None
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
                    )
                    onPermissionDenied()
                },
                onDismiss = {
                    dialogState = NotificationDialogState.None
                    onPermissionDenied()
                },
            )

        NotificationDialogState.None -> Unit
    }
}

/**
 * Same permission check as AndroidAppNotificationSender.canShowNotifications but without the
 * app-level enabled switch. It can therefore report granted while notifications are turned off.
 */
private fun Context.notificationPermissionGranted(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED

/**
 * The first step: the confirm button runs onAccept, which leads to the system prompt.
 */
@Composable
internal fun NotificationPermissionRationaleDialog(
    onAccept: () -> Unit,
    onDismiss: () -> Unit,
) = NotificationPermissionDialog(
    title = Res.string.notification_permission_title,
    description = Res.string.notification_permission_description,
    onConfirm = onAccept,
    confirmLabel = ComposableSingletonsNotificationPermissionRequest.grantLabel,
    onDismiss = onDismiss,
    dismissLabel = ComposableSingletonsNotificationPermissionRequest.denyLabel,
)

/**
 * Shown after a denial: the confirm button runs onOpenSettings and the other button simply ends
 * the flow.
 */
@Composable
internal fun NotificationPermissionDeniedDialog(
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
) = NotificationPermissionDialog(
    title = Res.string.notification_permission_denied_title,
    description = Res.string.notification_permission_denied_description,
    onConfirm = onOpenSettings,
    confirmLabel = ComposableSingletonsNotificationPermissionRequest.openSettingsLabel,
    onDismiss = onDismiss,
    dismissLabel = ComposableSingletonsNotificationPermissionRequest.dismissLabel,
)

/**
 * onDismiss serves both as XDialog's dismiss callback and as the outlined button's action, so both
 * ways of closing the dialog run the same code.
 */
@Composable
private fun NotificationPermissionDialog(
    title: StringResource,
    description: StringResource,
    onConfirm: () -> Unit,
    confirmLabel: @Composable RowScope.() -> Unit,
    onDismiss: () -> Unit,
    dismissLabel: @Composable RowScope.() -> Unit,
) {
    XDialog(onDismiss = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            XText(stringResource(title), style = MaterialTheme.typography.titleMedium)
            XText(stringResource(description), style = MaterialTheme.typography.bodySmall)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each button gets weight 1f, so the two split the row equally whatever their
                // label lengths. Confirm is the filled button and dismiss the outlined one.
                XButton(onClick = onConfirm, modifier = Modifier.weight(1f), content = confirmLabel)
                XOutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f), content = dismissLabel)
            }
        }
    }
}

/**
 * The previews wrap the dialogs in XTheme so that MaterialTheme.typography and the colours match
 * the app.
 */
@Preview
@Composable
private fun NotificationPermissionRationaleDialogPreview() {
    XTheme(content = ComposableSingletonsNotificationPermissionRequest.rationaleDialogPreview)
}

@Preview
@Composable
private fun NotificationPermissionDeniedDialogPreview() {
    XTheme(content = ComposableSingletonsNotificationPermissionRequest.deniedDialogPreview)
}
