/*
 * Draws a full-width, square-cornered strip in the theme's tertiary container colour. The strip
 * holds a localized message with the user's name inserted, and an exit button that passes clicks
 * straight to the caller. The banner keeps no state of its own, so the caller decides when to show
 * it and what exit does.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.impersonation_banner_exit
import com.norreza.app.impersonation.generated.resources.impersonation_banner_message

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Banner shown while acting on behalf of another user. Shows the user's
 * full name and an exit button.
 */
@Composable
fun ImpersonationBanner(
    userFullName: String,
    onExitClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is chained after the caller's modifier, so the strip stays full width whatever
    // the caller passes; a 0.dp corner radius keeps its edges square.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        color = MaterialTheme.colorScheme.tertiaryContainer
    ) {
        // SpaceBetween puts the message at the start and the button at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In a Row, weighted children are measured after unweighted ones, so weight(1f) gives
            // the message only the width left over by the button, and a long name cannot push the
            // button out of the row.
            XText(
                text = stringResource(Res.string.impersonation_banner_message, userFullName),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                style = MaterialTheme.typography.bodySmall
            )
            // Clicks go straight to onExitClick; leaving the impersonated session is up to the
            // caller.
            XButton(
                onClick = onExitClick,
                shape = RoundedCornerShape(8.dp)
            ) {
                XText(stringResource(Res.string.impersonation_banner_exit))
            }
        }
    }
}

@Preview
@Composable
private fun ImpersonationBannerPreview() {
    // Renders inside XTheme with a sample name and a no-op exit handler.
    XTheme {
        ImpersonationBanner(
            userFullName = "Jane Roe",
            onExitClick = {}
        )
    }
}
