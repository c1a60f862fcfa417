/*
 * Draws a full-screen error state: a centred column holding a warning icon, a generic error
 * message and a retry button. The caller's onRetry lambda is passed straight to the button, so the
 * composable keeps no state and leaves what retrying does to the caller. A preview renders it
 * inside XTheme.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.notifications.generated.resources.Res
import com.norreza.app.notifications.generated.resources.error_generic

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
internal fun FailedContent(onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The warning icon is fixed at 48dp and tinted with the colour scheme's error colour,
            // so its colour follows the active theme.
            XIcon(
                painter = painterResource(DesignSystemResources.drawable.warning),
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.error,
            )
            XText(
                text = stringResource(Res.string.error_generic),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // Each click calls onRetry directly; nothing here disables the button or ignores
            // repeated taps.
            XButton(
                onClick = onRetry,
                shape = RoundedCornerShape(12.dp),
            ) { XText("تلاش دوباره") }
        }
    }
}

@Composable
@Preview
private fun FailedContentPreview() {
    // The empty lambda makes the button do nothing in the preview.
    XTheme { FailedContent {} }
}
