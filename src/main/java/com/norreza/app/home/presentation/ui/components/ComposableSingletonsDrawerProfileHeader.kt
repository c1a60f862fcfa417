/*
 * Holds composable lambdas as object properties so they are built once. closeIcon draws the close
 * drawable tinted onSurfaceVariant for a row-scoped slot, and preview renders DrawerProfileHeader
 * with sample name and phone values and an empty onClose callback.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.norreza.app.designsystem.XIcon
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.close

import org.jetbrains.compose.resources.painterResource

// Shared composable lambdas of the drawer profile header: the close icon and the preview.
object ComposableSingletonsDrawerProfileHeaderKt {
  /**
   * With a null content description, accessibility services get no label from this icon itself.
   */
  internal val closeIcon: @Composable RowScope.() -> Unit = {
    XIcon(painter = painterResource(Res.drawable.close), contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
  }

  internal val preview: @Composable () -> Unit = {
    DrawerProfileHeader(userName = "علی رضایی", userPhone = "09123456789", onClose = {})
  }
}
