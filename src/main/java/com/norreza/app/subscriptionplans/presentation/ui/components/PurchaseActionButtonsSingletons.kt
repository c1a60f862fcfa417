package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_cancel_button
import org.jetbrains.compose.resources.stringResource

@Suppress("FunctionName")
internal object PurchaseActionButtonsSingletons {
  /**
   * Cancel label in the onSurfaceVariant colour with labelLarge text style.
   */
  internal val lambda_1258219906: @Composable RowScope.() -> Unit = @Composable {
    XText(
      text = stringResource(Res.string.purchase_overview_cancel_button),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.labelLarge
    )
  }

  /**
   * Leaves isLoading at its default. Both click handlers are no-ops.
   */
  internal val lambda_903979611: @Composable () -> Unit = @Composable {
    PurchaseActionButtons(
      onPayClick = {},
      onCancelClick = {}
    )
  }

  /**
   * Same row as the sample above, but with isLoading set to true so the loading state can be
   * shown.
   */
  internal val lambda_383811743: @Composable () -> Unit = @Composable {
    PurchaseActionButtons(
      onPayClick = {},
      onCancelClick = {},
      isLoading = true
    )
  }
}
