/*
 * Turns a me-to-car click into a location-permission flow. The returned lambda calls onProceed at
 * once when fine or coarse location is already granted, and otherwise opens a rationale dialog.
 * Confirming the rationale launches the system request for both permissions: any grant proceeds,
 * and a full refusal switches to a dialog that opens this app's system settings page. One
 * remembered dialogState picks which dialog, if any, is drawn, and each dialog callback resets it
 * to None before acting.
 */
package com.norreza.app.map.presentation.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_location_permission_denied_description
import com.norreza.app.map.generated.resources.map_location_permission_denied_title
import com.norreza.app.map.generated.resources.map_location_permission_rationale
import com.norreza.app.map.generated.resources.map_location_permission_title
import org.jetbrains.compose.resources.stringResource

/**
 * Both permissions are requested together and checked with any, so approximate location alone is
 * enough to proceed.
 */
private val locationPermissions = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)

/** Android me-to-car click: Rationale → system permission → Settings, then [onProceed]. */
@Composable
fun rememberMeToCarClickAction(onProceed: () -> Unit): () -> Unit {
    val context = LocalContext.current
    // Held with remember rather than rememberSaveable, so an open dialog does not survive a
    // configuration change.
    var dialogState by remember { mutableStateOf(LocationDialogState.None) }
    // The result map has one entry per requested permission. For example, {FINE=false,
    // COARSE=true} still proceeds, and only an all-false map (or an empty one) leads to the
    // Settings dialog.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { granted ->
        if (granted.values.any { it }) onProceed() else dialogState = LocationDialogState.Settings
    }
    // At most one dialog is composed at a time, because the state holds a single value.
    when (dialogState) {
        LocationDialogState.Rationale -> LocationPermissionRationaleDialog(
            onConfirm = remember(permissionLauncher) {
                {
                    // Clearing the state first hides the rationale before the system prompt
                    // appears. The launcher result then decides between proceeding and the
                    // Settings dialog.
                    dialogState = LocationDialogState.None
                    permissionLauncher.launch(locationPermissions)
                }
            },
            onDismiss = remember { { dialogState = LocationDialogState.None } },
        )
        LocationDialogState.Settings -> LocationPermissionDeniedDialog(
            onOpenSettings = remember(context) {
                {
                    dialogState = LocationDialogState.None
                    // The "package" URI scheme with this app's package name makes
                    // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page, where
                    // location can be granted by hand.
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", context.packageName, null)
                        },
                    )
                }
            },
            onDismiss = remember { { dialogState = LocationDialogState.None } },
        )
        LocationDialogState.None -> Unit
    }
    // Keyed on context and onProceed, so a caller passing a new onProceed instance gets a new
    // action lambda that calls the latest callback.
    return remember(context, onProceed) {
        {
            // Permission is checked at click time rather than cached, so a grant or revoke made in
            // Settings takes effect on the next click.
            if (context.hasLocationPermission()) onProceed() else dialogState = LocationDialogState.Rationale
        }
    }
}

/**
 * Returns true when either location permission is granted, matching the any-grant rule used for
 * the launcher result.
 */
private fun Context.hasLocationPermission(): Boolean =
    locationPermissions.any {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

@Composable
private fun LocationPermissionRationaleDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing the dialog outside its buttons runs the same handler as the outlined button,
    // leaving the state at None without requesting anything.
    XDialog(onDismiss = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            XText(
                stringResource(Res.string.map_location_permission_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            XText(
                stringResource(Res.string.map_location_permission_rationale),
                modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The primary button runs onConfirm, which triggers the system request, and the
            // outlined button below it closes the dialog without asking.
            XButton(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) {
                ComposableSingletonsMeToCarClickActionAndroid.grantLabel(this)
            }
            XOutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                ComposableSingletonsMeToCarClickActionAndroid.denyLabel(this)
            }
        }
    }
}

@Composable
private fun LocationPermissionDeniedDialog(
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissal here also only resets the state, so the user can retry later by clicking again.
    XDialog(onDismiss = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            XText(
                stringResource(Res.string.map_location_permission_denied_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            XText(
                stringResource(Res.string.map_location_permission_denied_description),
                modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Tapping this button leaves the app for the system settings screen via
            // onOpenSettings.
            XButton(onClick = onOpenSettings, modifier = Modifier.fillMaxWidth()) {
                ComposableSingletonsMeToCarClickActionAndroid.openSettingsLabel(this)
            }
            XOutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                ComposableSingletonsMeToCarClickActionAndroid.dismissLabel(this)
            }
        }
    }
}
