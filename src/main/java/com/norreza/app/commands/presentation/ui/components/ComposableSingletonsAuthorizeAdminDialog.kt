package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_cancel
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.designsystem.XText
import org.jetbrains.compose.resources.stringResource

/**
 * ComposableSingletons class to achieve Compose runtime optimizations
 */
internal object ComposableSingletonsAuthorizeAdminDialog {

  /**
   * Sample [AuthorizeAdminDialog] with fixed phone lists and no-op callbacks.
   */
  internal val preview: @Composable () -> Unit = {
    val initial = listOf("09121111111", "")
    val existing = listOf("09121111111", "")
    AuthorizeAdminDialog(
      phones = initial,
      savedPhones = existing,
      canRemoveAdminPhone = true,
      onPhoneChange = { _: Int, _: String ->
      },
      onDeletePhoneClick = { _: Int ->
      },
      onConfirm = {
      },
      onDismiss = {
      },
      isConfirmEnabled = true)
  }

  /**
   * "Cancel" label.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    XText(
      text = stringResource(Res.string.commands_cancel)
    )
  }

  /**
   * Delete icon tinted with the error color.
   */
  internal val deleteIcon: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Delete,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.colorScheme.error
    )
  }

  /**
   * "Confirm" label.
   */
  internal val confirmLabel: @Composable () -> Unit = {
    XText(
      text = stringResource(Res.string.commands_confirm)
    )
  }
}
