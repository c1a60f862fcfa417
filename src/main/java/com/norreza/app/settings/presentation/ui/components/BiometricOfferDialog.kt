/*
 * Shows a dialog that offers to turn on biometric sign-in and reports the user's choice only
 * through its two callbacks. It keeps no state of its own, so showing and hiding it is left to
 * whatever composes it. A tap outside the dialog and the outlined button both run onDismiss, so
 * the caller sees one path for declining. The filled button runs onEnable.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_biometric_offer_enable
import com.norreza.app.settings.generated.resources.settings_biometric_offer_message
import com.norreza.app.settings.generated.resources.settings_biometric_offer_title

import org.jetbrains.compose.resources.stringResource

/** Dialog offering the user to enable biometric sign-in. */
@Composable
fun BiometricOfferDialog(
    onEnable: () -> Unit,
    onDismiss: () -> Unit,
) {
    XDialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(24.dp)) {
            // The title and the message take their styles and colors from MaterialTheme, so they
            // follow whatever theme encloses the dialog.
            XText(
                stringResource(Res.string.settings_biometric_offer_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(Modifier.height(12.dp))
            XText(
                stringResource(Res.string.settings_biometric_offer_message),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(24.dp))
            // Arrangement.End pushes both buttons to the trailing edge, and the enable button is
            // placed last in the row.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // This button reuses onDismiss, so declining here acts the same as dismissing the
                // dialog any other way.
                XOutlinedButton(onClick = onDismiss, shape = RoundedCornerShape(12.dp)) { XText("انصراف") }
                Spacer(Modifier.width(12.dp))
                XButton(onClick = onEnable, shape = RoundedCornerShape(12.dp)) {
                    XText(stringResource(Res.string.settings_biometric_offer_enable))
                }
            }
        }
    }
}

/**
 * The preview passes no-op callbacks, so its buttons render but do nothing when clicked.
 */
@Preview
@Composable
private fun BiometricOfferDialogPreview() {
    XTheme {
        BiometricOfferDialog(onEnable = {}, onDismiss = {})
    }
}
