/*
 * Shows a dialog of switches for overriding stored preferences while debugging. On entry, and
 * whenever the system dark theme changes, it passes that flag to onObserveToggles. It then draws
 * one row per entry in uiModel.preferenceToggles. Each switch change calls onToggle with the row's
 * key and new value. Rows only show the checked values held in uiModel, so a switch moves only
 * once the caller supplies an updated model; the close icon and an outside dismiss both call
 * onDismiss.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XSwitch
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.toolbar.XModalTopAppBar
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.pref_debug_biometric_enabled
import com.norreza.app.impersonation.generated.resources.pref_debug_biometric_offer_shown
import com.norreza.app.impersonation.generated.resources.pref_debug_dark_mode
import com.norreza.app.impersonation.generated.resources.pref_debug_home_remote_showcase
import com.norreza.app.impersonation.presentation.ImpersonationUiModel
import com.norreza.app.impersonation.presentation.PreferenceDebugKey
import com.norreza.app.impersonation.presentation.PreferenceToggleUi

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Switch panel for preference debug overrides.
 *
 * Reports the current system dark-theme state through `onObserveToggles` whenever it changes.
 */
@Composable
internal fun PreferencesDebugDialog(
    uiModel: ImpersonationUiModel,
    onObserveToggles: (systemInDarkTheme: Boolean) -> Unit,
    onToggle: (key: PreferenceDebugKey, isEnabled: Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val systemDark = isSystemInDarkTheme()
    // The effect is keyed on systemDark, so it runs once on first composition and again only when
    // the theme flag actually flips, not on every recomposition.
    LaunchedEffect(systemDark) { onObserveToggles(systemDark) }
    XDialog(onDismiss = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth()) {
            XModalTopAppBar(
                title = ComposableSingletonsPreferencesDebugDialogKt.titleText,
                actions = {
                    IconButton(onClick = onDismiss) {
                        // Clicking the close icon calls the same onDismiss as the dialog, so
                        // closing by either path is handled in one place.
                        Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
                    }
                },
            )
            // Capping the height at 400dp keeps a long toggle list inside the dialog and makes it
            // scroll beyond that point.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .heightIn(max = 400.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Keying items by id ties each row to its preference, so ids must be unique, since
                // LazyColumn rejects duplicate keys. The remembered lambda is rebuilt only when
                // onToggle or the toggle changes, which keeps the callback stable between
                // recompositions.
                items(uiModel.preferenceToggles, key = { it.id }) { toggle ->
                    PreferenceToggleRow(
                        labelRes = toggle.id.labelRes(),
                        checked = toggle.checked,
                        onCheckedChange = remember(onToggle, toggle) {
                            { checked -> onToggle(toggle.id, checked) }
                        },
                    )
                }
            }
        }
    }
}

/**
 * The row holds no state of its own: checked comes from the caller, and a tap is only reported
 * through onCheckedChange.
 */
@Composable
private fun PreferenceToggleRow(labelRes: StringResource, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take all leftover width, pushing the switch to the end at its
        // natural size.
        XText(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f).padding(end = 16.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        XSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/** String resource for each preference toggle row's label. */
private fun PreferenceDebugKey.labelRes(): StringResource = when (this) {
    // The when has no else branch, so every PreferenceDebugKey needs a label here or the code will
    // not compile.
    PreferenceDebugKey.DarkMode -> Res.string.pref_debug_dark_mode
    PreferenceDebugKey.BiometricEnabled -> Res.string.pref_debug_biometric_enabled
    PreferenceDebugKey.BiometricOfferShown -> Res.string.pref_debug_biometric_offer_shown
    PreferenceDebugKey.HomeRemoteShowcaseCompleted -> Res.string.pref_debug_home_remote_showcase
}

@Preview
@Composable
private fun PreferencesDebugDialogPreview() {
    // Renders the dialog with a default ImpersonationUiModel and no-op callbacks, so the switches
    // in the preview do nothing when tapped.
    XTheme {
        PreferencesDebugDialog(
            uiModel = ImpersonationUiModel(),
            onObserveToggles = {},
            onToggle = { _, _ -> },
            onDismiss = {},
        )
    }
}
