/*
 * Fills the available space with a centred error state: a warning icon tinted in the error colour,
 * a fixed message and a retry button. It holds no state, and its only behaviour is calling
 * onRetry. ActiveSessionsScreen and DeviceNotificationSettingsScreen pass their load functions
 * here.
 */
package com.norreza.app.settings.presentation.ui.components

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
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_error_message
import com.norreza.app.settings.generated.resources.settings_retry
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Full-screen error state with a retry button.
 */
@Composable
internal fun FailedContent(onRetry: () -> Unit) {
    // fillMaxSize with centre alignment puts the column in the middle of whatever space the caller
    // gives.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // 16dp separates the icon, the message and the button, and each is centred horizontally.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The warning drawable comes from DesignSystemResources, not from this module's Res.
            XIcon(
                painter = painterResource(DesignSystemResources.drawable.warning),
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.error,
            )
            XText(
                text = stringResource(Res.string.settings_error_message),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // The button has no busy or disabled state, so each tap calls onRetry, however many
            // times it is tapped.
            XButton(
                onClick = onRetry,
                shape = RoundedCornerShape(12.dp),
            ) { XText(stringResource(Res.string.settings_retry)) }
        }
    }
}
