/*
 * Keeps composable lambdas for FreeTrialOfferDialog as single shared values: the accept label and
 * a preview.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.free_trial_offer_accept
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsFreeTrialOfferDialogKt {
    /**
     * Shows the localized accept text in the theme's bodyMedium style, and the RowScope receiver
     * lets it fill a row content slot.
     */
    internal val acceptLabel: @Composable RowScope.() -> Unit = @Composable {
        XText(
            text = stringResource(Res.string.free_trial_offer_accept),
            style = MaterialTheme.typography.bodyMedium
        )
    }

    internal val preview: @Composable () -> Unit = @Composable {
        // Accepting does nothing here, so the preview only shows how the dialog looks.
        FreeTrialOfferDialog(onAccept = {  })
    }
}
