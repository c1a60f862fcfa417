package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_cancel
import com.norreza.app.commands.generated.resources.commands_disable
import com.norreza.app.designsystem.XText
import org.jetbrains.compose.resources.stringResource

/**
 * ComposableSingletons class to achieve Compose runtime optimizations
 */
internal object ComposableSingletonsAccAlarmDisableDialog {

  /**
   * Sample [AccAlarmDisableDialog] with no-op callbacks.
   */
  internal val preview: @Composable () -> Unit = {
    AccAlarmDisableDialog(
      onDismiss = {
      },
      onConfirm = {
      })
  }

  /**
   * "Disable" label in the body medium style.
   */
  internal val disableLabel: @Composable () -> Unit = {
    XText(
      text = stringResource(Res.string.commands_disable),
      style = MaterialTheme.typography.bodyMedium
    )
  }

  /**
   * "Cancel" label in the body medium style.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    XText(
      text = stringResource(Res.string.commands_cancel),
      style = MaterialTheme.typography.bodyMedium
    )
  }
}
