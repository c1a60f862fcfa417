/*
 * Supplies composable lambdas used with ActiveSessionItem: a badge label for the current session,
 * a revoke-button label and a preview. The revoke label is typed as a RowScope extension, so it
 * can only be invoked inside Row-based content, such as a button's slot. The preview stacks two
 * sessions in a padded column so they appear together.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.settings.data.model.AuthSessionResponse
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_session_current
import com.norreza.app.settings.generated.resources.settings_session_revoke
import kotlin.time.Instant
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsActiveSessionItemKt {
  /**
   * Uses the same primary-container colour pairing as the change-phone label, but with a wider 10
   * dp horizontal inset and a smaller label style.
   */
  internal val currentSessionLabel: @Composable () -> Unit = @Composable {
    XText(
      text = stringResource(Res.string.settings_session_current),
      modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
      color = MaterialTheme.colorScheme.onPrimaryContainer,
      style = MaterialTheme.typography.labelMedium
    )
  }

  /**
   * Drawn in the theme's error colour and sets no padding or modifier of its own.
   */
  internal val revokeButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    XText(
      text = stringResource(Res.string.settings_session_revoke),
      color = MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodyMedium
    )
  }

  /**
   * Both samples pass isRevoking as false, so the in-progress revoke state does not appear in this
   * preview.
   */
  internal val preview: @Composable () -> Unit = @Composable {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // The first sample is the current session and has a device name.
      ActiveSessionItem(
        session = AuthSessionResponse(
          id = 1,
          platform = "android",
          appVersion = "1.4.2",
          deviceName = "Samsung Galaxy S24",
          deviceId = "550e8400-e29b-41d4-a716-446655440000",
          isCurrent = true,
          createdAt = Instant.parse("2026-07-01T10:00:00+03:30"),
          lastAccessedAt = Instant.parse("2026-07-07T14:30:00+03:30"),
          expiresAt = Instant.parse("2026-09-05T14:30:00+03:30"),
        ),
        isRevoking = false,
        onRevokeClick = {
        },
      )
      // The second sample contrasts with the first: it is not current, is on another platform and
      // has a null deviceName, so the missing-name case appears next to the named one.
      ActiveSessionItem(
        session = AuthSessionResponse(
          id = 2,
          platform = "ios",
          appVersion = "1.4.2",
          deviceName = null,
          deviceId = "660e8400-e29b-41d4-a716-446655440001",
          isCurrent = false,
          createdAt = Instant.parse("2026-06-01T10:00:00+03:30"),
          lastAccessedAt = Instant.parse("2026-07-06T14:30:00+03:30"),
          expiresAt = Instant.parse("2026-09-04T14:30:00+03:30"),
        ),
        isRevoking = false,
        onRevokeClick = {
        },
      )
    }
  }
}
