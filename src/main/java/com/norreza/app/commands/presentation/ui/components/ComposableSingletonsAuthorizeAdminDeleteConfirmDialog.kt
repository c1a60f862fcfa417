package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_cancel
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.designsystem.XText
import org.jetbrains.compose.resources.stringResource

/**
 * ComposableSingletons class to achieve Compose runtime optimizations
 */
internal object ComposableSingletonsAuthorizeAdminDeleteConfirmDialog {

  /**
   * "Confirm" label.
   */
  internal val `lambda$-1180571699`: @Composable () -> Unit = {
    XText(
      text = stringResource(Res.string.commands_confirm)
    )
  }

  /**
   * "Cancel" label.
   */
  internal val `lambda$202284014`: @Composable RowScope.() -> Unit = {
    XText(
      text = stringResource(Res.string.commands_cancel)
    )
  }
}
