/*
 * Lays out a full-screen error message stack, centered vertically: a warning icon tinted with the
 * theme's error color, a title, a muted detail line and a retry button. All text comes from string
 * resources. The composable holds no state, so what a retry does is left entirely to the caller's
 * callback. The preview renders it inside XTheme with a callback that does nothing.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.home_error_detail
import com.norreza.app.home.generated.resources.home_error_message
import com.norreza.app.home.generated.resources.home_retry
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Error state of the home screen.
 * The user can tap the button to call [onRetry].
 */
@Composable
fun FailedContent(
    onRetry: () -> Unit,
) {
    // fillMaxSize with Arrangement.Center centers the stack in whatever space the parent gives,
    // and the 16dp padding keeps the centered text off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null contentDescription, screen readers skip the icon, so the title below has to
        // carry the message.
        XIcon(
            painter = painterResource(DesignSystemResources.drawable.warning),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.error,
        )
        // The gaps run 16, 8 and then 24dp, which keeps the title and detail together and sets the
        // button apart.
        Spacer(modifier = Modifier.height(16.dp))
        XText(
            text = stringResource(Res.string.home_error_message),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        XText(
            text = stringResource(Res.string.home_error_detail),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // onRetry is passed straight through, so every tap calls it again; nothing here blocks
        // repeated taps or shows progress.
        XButton(
            onClick = onRetry,
        ) {
            XText(text = stringResource(Res.string.home_retry))
        }
    }
}

@Preview
@Composable
private fun FailedContentPreview() {
    XTheme {
        FailedContent(onRetry = {})
    }
}
