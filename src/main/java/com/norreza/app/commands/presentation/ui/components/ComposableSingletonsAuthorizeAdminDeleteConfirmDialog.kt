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
  internal val confirmLabel: @Composable () -> Unit = {
    XText(
      text = stringResource(Res.string.commands_confirm)
    )
  }

  /**
   * "Cancel" label.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    XText(
      text = stringResource(Res.string.commands_cancel)
    )
  }
}
