/*
 * Asks for SMS permissions in Compose and reports the outcome through two callbacks. A saved
 * dialog state drives the flow: None, then Rationale when something is missing, then the system
 * prompt, then Settings after any refusal. SmsPermissionRequest owns that state and the permission
 * launcher, and the two internal dialogs only raise button events back to it. The grant check is
 * shared by the first-entry effect and the launcher, and both use the same permission array.
 */
package com.norreza.app.sms

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.norreza.app.sms.generated.resources.Res
import com.norreza.app.sms.generated.resources.sms_permission_denied_description
import com.norreza.app.sms.generated.resources.sms_permission_denied_title
import com.norreza.app.sms.generated.resources.sms_permission_description
import com.norreza.app.sms.generated.resources.sms_permission_title
import org.jetbrains.compose.resources.stringResource

/**
 * Both the upfront check and the system request use this array, so the launcher's result map is
 * keyed by these three permission strings.
 */
private val smsPermissions =
    arrayOf(
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
    )

// Requests the three SMS permissions with an explicit in-app choice first (rationale / settings
// dialogs built on the design-system XDialog), then the system prompt. Invokes onGranted when all
// three are granted and onDenied when the user backs out of either dialog.
@Composable
fun SmsPermissionRequest(
    onGranted: () -> Unit,
    onDenied: () -> Unit,
) {
    val context = LocalContext.current
    // Starts at None, so nothing shows until the launched effect has checked the current grants;
    // being saveable, an open dialog survives a configuration change.
    var dialogState by rememberSaveable { mutableStateOf(SmsDialogState.None) }

    // Any false entry moves to the Settings dialog, and so does an empty map. For example, SEND
    // and RECEIVE granted with READ refused gives all() == false, so onGranted is not called.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.isNotEmpty() && results.values.all { it }) onGranted() else dialogState = SmsDialogState.Settings
        }

    // Keyed on Unit and guarded by a saved flag so the check runs once when this first enters
    // composition, not on every recomposition or after a configuration change;
    // the rationale appears only if something is still missing.
    var checked by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (checked) return@LaunchedEffect
        checked = true
        if (context.allGranted()) onGranted() else dialogState = SmsDialogState.Rationale
    }

    when (dialogState) {
        // State is reset to None before launching, so the rationale closes while the system prompt
        // is up; the launcher callback then sets either the outcome or Settings.
        SmsDialogState.Rationale ->
            SmsPermissionRationaleDialog(
                onConfirm = {
                    dialogState = SmsDialogState.None
                    launcher.launch(smsPermissions)
                },
                onDismiss = {
                    dialogState = SmsDialogState.None
                    onDenied()
                },
            )

        // Opening settings still reports onDenied right away, because this composable does not
        // re-check permissions when the user comes back from the settings screen.
        SmsDialogState.Settings ->
            SmsPermissionDeniedDialog(
                onOpenSettings = {
                    dialogState = SmsDialogState.None
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // A "package" URI with this app's package name points the details
                            // screen at this app rather than at a generic settings list.
                            data = Uri.fromParts("package", context.packageName, null)
                        },
                    )
                    onDenied()
                },
                onDismiss = {
                    dialogState = SmsDialogState.None
                    onDenied()
                },
            )

        // No dialog is drawn in this state; the composable only waits for the effect or the
        // launcher to change the state.
        SmsDialogState.None -> Unit
    }
}

/**
 * Returns true only if every permission in the array is currently granted; a single missing one
 * sends the flow to the rationale dialog.
 */
private fun Context.allGranted(): Boolean =
    smsPermissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

@Composable
internal fun SmsPermissionRationaleDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The dialog's own dismiss handler is the same lambda as the outlined button, so dismissing
    // the dialog and tapping that button take the same path.
    XDialog(onDismiss = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            XText(stringResource(Res.string.sms_permission_title), style = MaterialTheme.typography.titleMedium)
            XText(stringResource(Res.string.sms_permission_description), style = MaterialTheme.typography.bodySmall)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons use weight(1f), so they split the row's width equally after the 8dp
                // gap.
                XButton(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletonsSmsPermissionRequestKt.grantLabel,
                )
                XOutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletonsSmsPermissionRequestKt.denyLabel,
                )
            }
        }
    }
}

@Composable
internal fun SmsPermissionDeniedDialog(
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing this dialog and tapping its outlined button both call onDismiss, which reports a
    // denial without opening settings.
    XDialog(onDismiss = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            XText(stringResource(Res.string.sms_permission_denied_title), style = MaterialTheme.typography.titleMedium)
            XText(stringResource(Res.string.sms_permission_denied_description), style = MaterialTheme.typography.bodySmall)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                XButton(
                    onClick = onOpenSettings,
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletonsSmsPermissionRequestKt.openSettingsLabel,
                )
                XOutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletonsSmsPermissionRequestKt.dismissLabel,
                )
            }
        }
    }
}

@Preview
@Composable
private fun SmsPermissionRationaleDialogPreview() {
    // Wrapped in XTheme so the design-system text and buttons pick up the theme; the callbacks are
    // no-ops because a preview has no flow to drive.
    XTheme { SmsPermissionRationaleDialog(onConfirm = {}, onDismiss = {}) }
}

@Preview
@Composable
private fun SmsPermissionDeniedDialogPreview() {
    // Same setup as the rationale preview, showing the settings-redirect variant with inert
    // callbacks.
    XTheme { SmsPermissionDeniedDialog(onOpenSettings = {}, onDismiss = {}) }
}
