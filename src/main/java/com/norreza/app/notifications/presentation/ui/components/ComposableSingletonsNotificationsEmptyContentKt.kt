/*
 * Holds a preview lambda for NotificationsEmptyContent and a reusable lambda that draws the
 * empty-state body inside the padding it receives. The body stacks an icon, a title and a subtitle
 * in a column centered on both axes. All colors are read from the current MaterialTheme, and the
 * image and both strings come from generated resources.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.notifications.generated.resources.Res
import com.norreza.app.notifications.generated.resources.notifications_empty_subtitle
import com.norreza.app.notifications.generated.resources.notifications_empty_title
import com.norreza.app.notifications.generated.resources.notifications_none
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsNotificationsEmptyContentKt {
    /**
     * Passes a callback that does nothing for NotificationsEmptyContent's single lambda parameter.
     */
    internal val preview: @Composable () -> Unit = {
        NotificationsEmptyContent(
            {}
        )
    }
    /**
     * The caller's inner padding is applied first and the 16 dp horizontal padding second. The
     * content therefore clears whatever the padding reserves and then keeps its own side margins.
     */
    internal val emptyStateContent: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is fixed at 72 dp and tinted with outline, the same color as the subtitle,
            // while the title uses onSurfaceVariant.
            XIcon(
                modifier = Modifier
                    .size(72.dp),
                painter = painterResource(Res.drawable.notifications_none),
                tint = MaterialTheme.colorScheme.outline
            )
            // The 16 dp gap after the icon and the 8 dp gap after the title place the two texts
            // closer to each other than to the icon.
            Spacer(modifier = Modifier.height(16.dp))
            XText(
                text = stringResource(Res.string.notifications_empty_title),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The subtitle is capped at 280 dp and center-aligned, so long text wraps into a
            // narrow centered block. The copy changes only the line height, to 22.75 sp, and keeps
            // the rest of bodyMedium.
            XText(
                text = stringResource(Res.string.notifications_empty_subtitle),
                modifier = Modifier
                    .widthIn(
                        max = 280.dp
                    ),
                color = MaterialTheme.colorScheme.outline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    lineHeight = 22.75.sp
                )
            )
        }
    }
}
