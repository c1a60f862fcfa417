/*
 * Builds the settings "About" bottom sheet: a title, a divider, a description paragraph and a
 * version line, stacked top to bottom in one column. The caller passes in the version string and
 * the dismiss callback, so the sheet holds no state of its own. Text comes from the settings
 * string resources, and colours and type come from the current MaterialTheme.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XModalBottomSheet
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_about_sheet_body
import com.norreza.app.settings.generated.resources.settings_about_sheet_title
import com.norreza.app.settings.generated.resources.settings_about_sheet_version
import com.norreza.app.settings.generated.resources.settings_version
import org.jetbrains.compose.resources.stringResource

/**
 * The "About" bottom sheet.
 * Shows the app description and the current app version.
 *
 * @param appVersion the running app version string, resolved by the caller.
 * @param onDismiss collapses the sheet.
 */
@Composable
fun AboutSheet(
    appVersion: String,
    onDismiss: () -> Unit,
) {
    // The sheet's own dismiss request is routed straight to onDismiss, so closing it depends on
    // the caller acting on that callback.
    XModalBottomSheet(onDismissRequest = onDismiss) {
        // Padding is chained: 20dp on each side first, then 32dp at the bottom, so content clears
        // the sheet's lower edge.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            XText(
                stringResource(Res.string.settings_about_sheet_title),
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // Spacers leave 12dp above the divider, 16dp below it and 20dp before the version
            // line.
            Spacer(Modifier.height(12.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Spacer(Modifier.height(16.dp))
            XText(
                stringResource(Res.string.settings_about_sheet_body),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(20.dp))
            // The label, a literal ": " and the settings_version resource formatted with
            // appVersion are concatenated into a single string. With the preview's "0.1", the
            // label is followed by ": " and then that resource's text with 0.1 filled in.
            XText(
                stringResource(Res.string.settings_about_sheet_version)
                    + ": " +
                    stringResource(Res.string.settings_version, appVersion),
                style = MaterialTheme.typography.bodySmall,
                fontFamily = numberFont,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * This preview is rendered once by itself and again in light and dark variants, all inside XTheme
 * so the theme values resolve.
 */
@Preview(name = "AboutSheet", group = "Settings")
@PreviewLightDark
@Composable
private fun AboutSheetPreview() {
    XTheme { AboutSheet(appVersion = "0.1", onDismiss = {}) }
}
