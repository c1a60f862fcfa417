/*
 * Shows a centred error state: a warning icon, a generic error message and a retry button. It
 * holds no state, so anything that happens after a retry comes from the caller's onRetry.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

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
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.error_generic

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
internal fun FailedContent(onRetry: () -> Unit) {
    // Filling the space and centring keeps the block in the middle of whatever area the caller
    // gives it.
    Box(
        modifier = Modifier.Companion.fillMaxSize(),
        contentAlignment = Alignment.Companion.Center,
    ) {
        // Items are 16 dp apart and centred horizontally.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Companion.CenterHorizontally,
        ) {
            // Tinted with the theme's error colour, so it follows the active color scheme.
            XIcon(
                modifier = Modifier.Companion.size(48.dp),
                painter = painterResource(DesignSystemResources.drawable.warning),
                tintIcon = MaterialTheme.colorScheme.error,
            )
            XText(
                text = stringResource(Res.string.error_generic),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // onRetry is passed straight through, so each tap calls it directly.
            XButton(
                onClick = onRetry,
                shape = RoundedCornerShape(12.dp),
            ) { XText(stringResource(DesignSystemResources.string.retry_label)) }
        }
    }
}

/**
 * Renders the error state inside XTheme with a no-op retry action.
 */
@Composable
@Preview
private fun FailedContentPreview() {
    XTheme {
        FailedContent(onRetry = {})
    }
}
