/*
 * Shows a full-screen failure state: a centered warning icon tinted with the theme's error color,
 * a generic error message and a retry button. The composable keeps no state, and the caller
 * decides what retry does by passing onRetry.
 */
package com.norreza.app.managedevices.presentation.ui.components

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
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.error_generic
import com.norreza.app.managedevices.generated.resources.retry_label

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun FailedContent(onRetry: () -> Unit) {
  // Filling the whole size and centering keeps the column in the middle of any container that
  // hosts it.
  Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
  ) {
    // spacedBy(16.dp) puts 16dp only between the icon, text and button, not before or after them.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      XIcon(
          modifier = Modifier.size(48.dp),
          painter = painterResource(DesignSystemResources.drawable.warning),
          tint = MaterialTheme.colorScheme.error,
      )
      XText(
          text = stringResource(Res.string.error_generic),
          color = MaterialTheme.colorScheme.onSurface,
      )
      // Each click calls the caller's onRetry directly, with no guard against repeated taps.
      XButton(
          onClick = onRetry,
          shape = RoundedCornerShape(12.dp),
      ) {
        XText(text = stringResource(Res.string.retry_label))
      }
    }
  }
}

@Composable
private fun FailedContentPreview() {
  // Passes a no-op retry, so the preview shows the layout only.
  XTheme { FailedContent(onRetry = {}) }
}
