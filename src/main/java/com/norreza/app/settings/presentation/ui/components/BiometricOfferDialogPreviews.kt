/*
 * Supplies preview content for BiometricOfferDialog. Two RowScope label composables read localized
 * strings from the generated settings resources and render them in bodyMedium style. A preview
 * function renders the dialog itself with empty callbacks.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_biometric_offer_enable
import com.norreza.app.settings.generated.resources.settings_biometric_offer_later
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

// Content of the dialog's outlined "later" button
@Composable
private fun RowScope.LaterLabel() {
    // The RowScope receiver means this label can only be called inside a Row scope, such as a
    // button's content slot.
    XText(
        text = stringResource(Res.string.settings_biometric_offer_later),
        style = MaterialTheme.typography.bodyMedium
    )
}

// Content of the dialog's "enable" button
@Composable
private fun RowScope.EnableLabel() {
    XText(
        text = stringResource(Res.string.settings_biometric_offer_enable),
        style = MaterialTheme.typography.bodyMedium
    )
}

@Preview
@Composable
private fun BiometricOfferDialogPreview() {
    // Both lambdas are passed by position, so their order follows BiometricOfferDialog's parameter
    // order.
    BiometricOfferDialog({}, {})
}
