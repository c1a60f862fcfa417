/*
 * Shows a modal free-trial offer with a title, a message and one full-width accept button, all
 * with text from generated string resources. The dialog ignores every dismissal gesture, so it
 * stays on screen until the caller stops composing it, and onAccept is the only action it exposes.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.free_trial_offer_accept
import com.norreza.app.managedevices.generated.resources.free_trial_offer_message
import com.norreza.app.managedevices.generated.resources.free_trial_offer_title

import org.jetbrains.compose.resources.stringResource

@Composable
fun FreeTrialOfferDialog(onAccept: () -> Unit) {
    // The empty onDismissRequest and the two disabled dismiss flags together keep back press and
    // outside taps from closing the dialog. usePlatformDefaultWidth = false drops the platform's
    // default dialog width constraint.
    XDialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(modifier = Modifier.padding(24.dp)) {
            XText(
                text = stringResource(Res.string.free_trial_offer_title),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium
            )
            // The 12.dp gap groups the title with the message, and the 24.dp gap below sets the
            // button apart.
            Spacer(modifier = Modifier.height(12.dp))
            XText(
                text = stringResource(Res.string.free_trial_offer_message),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(24.dp))
            // onAccept is passed through unchanged, so tapping the button does not hide the dialog
            // by itself.
            XButton(
                onClick = onAccept,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            ) {
                XText(stringResource(Res.string.free_trial_offer_accept))
            }
        }
    }
}

/**
 * Renders the dialog in light and dark themes inside XTheme, with a no-op accept handler.
 */
@PreviewLightDark
@Composable
private fun FreeTrialOfferDialogPreview() {
    XTheme {
        FreeTrialOfferDialog(
            onAccept = {}
        )
    }
}
