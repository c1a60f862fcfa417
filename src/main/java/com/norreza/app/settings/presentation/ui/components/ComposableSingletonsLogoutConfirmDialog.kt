/*
 * Holds fixed composable lambdas for the logout confirmation dialog: two button labels and a
 * preview that shows LogoutConfirmDialog with empty callbacks. Each label looks up its localized
 * string through stringResource and draws it with XText in the theme's bodyMedium style. The
 * labels take a RowScope receiver so they can serve as button content. The confirm label is drawn
 * in onError, the Material color for content placed on error-colored surfaces.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_logout_confirm_no
import com.norreza.app.settings.generated.resources.settings_logout_confirm_yes
import org.jetbrains.compose.resources.stringResource

/**
 * Each val is created once, when the object is initialized, and then reused. Strings and theme
 * values are still read only when a lambda runs inside composition, so locale and theme changes
 * take effect.
 */
object ComposableSingletonsLogoutConfirmDialogKt {

  // Label of the button that cancels the logout.
  internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(Res.string.settings_logout_confirm_no)
    val labelStyle = MaterialTheme.typography.bodyMedium
    XText(text = label, style = labelStyle)
  }

  // Label of the button that confirms the logout.
  internal val confirmButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(Res.string.settings_logout_confirm_yes)
    val labelStyle = MaterialTheme.typography.bodyMedium
    XText(
      text = label,
      color = MaterialTheme.colorScheme.onError,
      style = labelStyle,
    )
  }

  // Dialog with no-op callbacks.
  internal val dialogPreview: @Composable () -> Unit = {
    LogoutConfirmDialog({}, {})
  }
}
