/*
 * Supplies fixed composable pieces for the session revocation confirmation dialog: a title,
 * confirm and cancel button labels, and a preview. Each piece resolves its localized text with
 * stringResource when it is composed and draws it with XText. The preview calls
 * RevokeSessionConfirmDialog with a literal sample session name and two empty callbacks. Unlike
 * the logout labels, these use XText's default style and color.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norreza.app.designsystem.XText
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_session_revoke_confirm_no
import com.norreza.app.settings.generated.resources.settings_session_revoke_confirm_title
import com.norreza.app.settings.generated.resources.settings_session_revoke_confirm_yes
import org.jetbrains.compose.resources.stringResource

/**
 * fillMaxWidth makes the title span the dialog's full width, which gives TextAlign.Start room to
 * place the text at the start edge. On text that only wraps its own content, the alignment would
 * have no visible effect.
 */
object ComposableSingletonsRevokeSessionConfirmDialogKt {

  // Title of the dialog.
  internal val titleContent: @Composable () -> Unit = {
    val title = stringResource(Res.string.settings_session_revoke_confirm_title)
    XText(
      text = title,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start,
    )
  }

  // Label of the button that confirms the revocation.
  internal val confirmButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(Res.string.settings_session_revoke_confirm_yes)
    XText(text = label)
  }

  // Label of the button that cancels the revocation.
  internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(Res.string.settings_session_revoke_confirm_no)
    XText(text = label)
  }

  // Dialog with a sample session name and no-op callbacks.
  internal val dialogPreview: @Composable () -> Unit = {
    RevokeSessionConfirmDialog(
      "Samsung Galaxy S24",
      {},
      {},
    )
  }
}
