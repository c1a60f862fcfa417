/*
 * Shows an app update prompt with a title, the new version, an optional bulleted changelog and
 * action buttons, plus two previews. The caller supplies the version, the changelog and two
 * callbacks. isForceUpdate switches every dismiss path on or off: window dismissal, the dismiss
 * callback and the "later" button. Nothing here hides the dialog, so the caller must stop
 * composing it once it handles either callback.
 */
package com.norreza.app.appupdate.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.norreza.app.appupdate.generated.resources.Res
import com.norreza.app.appupdate.generated.resources.app_update_button
import com.norreza.app.appupdate.generated.resources.app_update_dialog_title
import com.norreza.app.appupdate.generated.resources.app_update_version_label
import com.norreza.app.appupdate.generated.resources.app_update_later
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AppUpdateDialog(
    versionName: String,
    changelog: ImmutableList<String>,
    isForceUpdate: Boolean,
    onUpdateClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A forced update cannot be dismissed by back press or an outside tap.
    val dialogProperties =
        if (isForceUpdate) {
            // usePlatformDefaultWidth is false in both branches, so the forced and optional
            // variants are sized the same way, by XDialog and its content rather than by the
            // platform's default dialog width.
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            )
        } else {
            DialogProperties(usePlatformDefaultWidth = false)
        }

    // The dismiss request is guarded here as well as by the window properties, so onDismiss is
    // never invoked while isForceUpdate is true, whatever triggers the request.
    XDialog(
        onDismissRequest = {
            if (!isForceUpdate) {
                onDismiss()
            }
        },
        properties = dialogProperties,
    ) {
        // Padding comes before verticalScroll, so the 24dp inset stays fixed while a long
        // changelog scrolls inside it and the buttons remain reachable.
        Column(
            modifier =
                Modifier
                    .padding(24.dp)
                    .verticalScroll(rememberScrollState()),
        ) {
            XText(
                text = stringResource(Res.string.app_update_dialog_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The version label resource takes versionName as its format argument, so "1.2.0" is
            // inserted into the localized label.
            XText(
                text = stringResource(Res.string.app_update_version_label, versionName),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
                fontFamily = numberFont,
            )

            // An empty changelog skips both the list and its 16dp spacer, leaving only the 24dp
            // gap between the version label and the buttons.
            if (changelog.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))

                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each entry is prefixed with "• ", and the enclosing column spaces entries
                    // 8dp apart, so three items add two 8dp gaps.
                    changelog.forEach { item ->
                        XText(
                            text = "• $item",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Arrangement.End packs the buttons at the trailing edge, so the update button always
            // sits last, with the optional button before it.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                // The "later" button and its 12dp spacer are emitted together, so a forced update
                // shows the update button alone with no stray gap.
                if (!isForceUpdate) {
                    XOutlinedButton(
                        onClick = onDismiss,
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        Text(stringResource(Res.string.app_update_later))
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }

                XButton(
                    onClick = onUpdateClick,
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                ) {
                    Text(stringResource(Res.string.app_update_button))
                }
            }
        }
    }
}

/**
 * Optional-update preview with three changelog entries, showing both buttons.
 */
@Preview
@Composable
private fun AppUpdateDialogPreview() {
    XTheme {
        AppUpdateDialog(
            versionName = "1.2.0",
            changelog =
                persistentListOf(
                    "بهبود سرعت پخش آنلاین",
                    "رفع خطای قطعی در نوتیفیکیشن",
                    "اضافه شدن ویژگی پلی‌لیست‌های سفارشی",
                ),
            isForceUpdate = false,
            onUpdateClick = {},
            onDismiss = {},
        )
    }
}

/**
 * Forced-update preview with a single entry, where only the update button is shown.
 */
@Preview
@Composable
private fun AppUpdateDialogForcePreview() {
    XTheme {
        AppUpdateDialog(
            versionName = "2.0.0",
            changelog = persistentListOf("تغییرات بزرگ در سیستم بانک صوتی"),
            isForceUpdate = true,
            onUpdateClick = {},
            onDismiss = {},
        )
    }
}
