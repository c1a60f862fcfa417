/*
 * Renders one entry of the active-sessions list: a bordered card with the session's display name,
 * a formatted last-seen line, and either a "current" badge or a full-width revoke button. Both
 * branches test session.isCurrent, one for true and one for false, so the current session is never
 * offered a revoke button here. The composable holds no state. The caller handles revocation
 * through onRevokeClick and passes progress back through isRevoking, which disables the button
 * while it is true.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.settings.data.model.AuthSessionResponse
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_session_revoke
import com.norreza.app.settings.generated.resources.settings_session_current
import com.norreza.app.settings.generated.resources.settings_session_last_seen
import com.norreza.app.settings.presentation.ui.formatSessionLastSeen
import kotlin.time.Instant
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The caller's modifier goes only on the outer Surface, with fillMaxWidth chained after it. Inner
 * layouts start from a fresh Modifier, so caller padding or sizing does not reach them.
 */
@Composable
fun ActiveSessionItem(
    session: AuthSessionResponse,
    isRevoking: Boolean,
    onRevokeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives this text column all the row width the badge leaves over. A
                // long display name then wraps inside that space instead of pushing the badge off
                // the edge.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    XText(
                        text = session.displayName(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // formatSessionLastSeen turns the lastAccessedAt Instant into a string. That
                    // string fills the format argument of the settings_session_last_seen resource,
                    // so the wording stays in resources and only the time is computed.
                    XText(
                        text = stringResource(
                            Res.string.settings_session_last_seen,
                            formatSessionLastSeen(session.lastAccessedAt),
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // The 999.dp corner radius is far larger than the badge's height, so the corners
                // clamp to fully rounded ends and the badge becomes a pill for any label length.
                if (session.isCurrent) {
                    Surface(
                        shape = RoundedCornerShape(999.dp),
                        color = MaterialTheme.colorScheme.primaryContainer,
                    ) {
                        XText(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                            text = stringResource(Res.string.settings_session_current),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }

            // Non-current sessions get the revoke button instead of the badge. enabled =
            // !isRevoking blocks further clicks while the caller reports a revoke in progress.
            if (!session.isCurrent) {
                XOutlinedButton(
                    onClick = onRevokeClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isRevoking,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.error,
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.error),
                ) {
                    XText(text = stringResource(Res.string.settings_session_revoke))
                }
            }
        }
    }
}

/**
 * The preview passes isCurrent = true, so only the badge branch renders and the revoke button does
 * not appear.
 */
@Preview
@Composable
private fun ActiveSessionItemPreview() {
    XTheme {
        ActiveSessionItem(
            session = AuthSessionResponse(
                id = 1,
                platform = "Android 16",
                appVersion = "1.4.2",
                deviceId = "session-current",
                isCurrent = true,
                createdAt = Instant.parse("2026-04-19T18:40:00+03:30"),
                lastAccessedAt = Instant.parse("2026-04-19T18:45:00+03:30"),
                expiresAt = Instant.parse("2026-06-18T18:45:00+03:30"),
            ),
            isRevoking = false,
            onRevokeClick = {},
        )
    }
}
