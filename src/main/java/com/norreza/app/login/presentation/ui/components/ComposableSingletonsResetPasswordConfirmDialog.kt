package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.reset_password_confirm_message
import com.norreza.app.login.generated.resources.reset_password_confirm_no
import com.norreza.app.login.generated.resources.reset_password_confirm_title
import com.norreza.app.login.generated.resources.reset_password_confirm_yes

import org.jetbrains.compose.resources.stringResource

/**
 * Shared composable lambdas used by the reset password confirmation dialog.
 */
object ComposableSingletonsResetPasswordConfirmDialogKt {
  // Dialog title
  internal val titleText: @Composable () -> Unit = {
    XText(
      stringResource(Res.string.reset_password_confirm_title),
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start
    )
  }

  // Dialog message
  internal val messageText: @Composable () -> Unit = {
    XText(
      stringResource(Res.string.reset_password_confirm_message),
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start
    )
  }

  // Confirm button content
  internal val confirmButtonLabel: @Composable RowScope.() -> Unit = {
    XText(stringResource(Res.string.reset_password_confirm_yes))
  }

  // Dismiss button content
  internal val dismissButtonLabel: @Composable RowScope.() -> Unit = {
    XText(stringResource(Res.string.reset_password_confirm_no))
  }

  // Sample dialog with no-op callbacks
  internal val preview: @Composable () -> Unit = {
    ResetPasswordConfirmDialog({}, {})
  }
}
