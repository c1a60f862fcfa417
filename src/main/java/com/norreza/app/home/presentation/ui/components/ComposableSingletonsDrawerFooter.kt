/*
 * Keeps composable lambdas as object properties, so each is created once and reused rather than
 * rebuilt on every call. addDeviceButtonContent lays out a primary-tinted add icon next to the
 * add-device label in a vertically centred row, and preview renders DrawerFooter with an empty
 * onAddDevice callback.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.drawer_add_device

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas of the drawer footer: the add-device button content and the preview.
object ComposableSingletonsDrawerFooterKt {
  /**
   * The RowScope receiver means it can only be invoked from a row-scoped slot, yet it wraps its
   * children in its own Row to centre them with an 8dp gap.
   */
  internal val addDeviceButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier) {
      // The icon has no content description; the label beside it names the action.
      XIcon(
        painter = painterResource(DesignSystemResources.drawable.add),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
        modifier = Modifier.size(20.dp),
      )
      XText(text = stringResource(Res.string.drawer_add_device), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyLarge)
    }
  }

  internal val preview: @Composable () -> Unit = {
    DrawerFooter(onAddDevice = {})
  }
}
