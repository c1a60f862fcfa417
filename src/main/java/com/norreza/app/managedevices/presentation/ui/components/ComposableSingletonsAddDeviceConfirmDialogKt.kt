/*
 * Keeps composable blocks for the add-device confirmation dialog. Two are cancel and confirm
 * button contents, each showing one localized label in bodyMedium. The third is a sample dialog
 * filled with fixed name, identifier and SIM values. As object vals, each lambda is created once
 * and reused on every read.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.cancel_label
import com.norreza.app.managedevices.generated.resources.confirm_label
import com.norreza.app.managedevices.generated.resources.device_imei_label
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsAddDeviceConfirmDialogKt {
  internal val cancelLabelButtonContent: @Composable RowScope.() -> Unit = @Composable {
    XText(
      text = stringResource(Res.string.cancel_label),
      style = MaterialTheme.typography.bodyMedium,
    )
  }

  /**
   * This uses the same bodyMedium style as the cancel content, so the two buttons share one text
   * size.
   */
  internal val confirmLabelButtonContent: @Composable RowScope.() -> Unit = @Composable {
    XText(
      text = stringResource(Res.string.confirm_label),
      style = MaterialTheme.typography.bodyMedium,
    )
  }

  /**
   * The label is resolved here and passed in as plain text through uniqueIdLabel.
   */
  internal val imeFieldContent: @Composable () -> Unit = @Composable {
    val imeString = stringResource(Res.string.device_imei_label)
    // Both callbacks are empty, so confirming or dismissing the sample dialog has no effect.
    AddDeviceConfirmDialog(
      deviceName = "پراید سفید",
      uniqueId = "123456789012345",
      uniqueIdLabel = imeString,
      sim = "09123456789",
      onConfirm = {},
      onDismiss = {},
    )
  }
}
