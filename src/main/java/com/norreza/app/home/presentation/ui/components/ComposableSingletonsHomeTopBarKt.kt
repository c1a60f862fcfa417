/*
 * Keeps top-bar pieces as composable values: a title, a menu icon, an admin icon and three
 * HomeTopBar renderings. The renderings differ only in the first boolean argument and in
 * godModeEnabled. The two icon lambdas take RowScope as receiver, so they can only be invoked
 * inside a row scope.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.home_title
import com.norreza.app.home.generated.resources.menu
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsHomeTopBarKt {
  /**
   * Style and string are resolved at composition time, so the title follows the current theme and
   * resources.
   */
  internal val titleText: @Composable () -> Unit = {
    XText(
      stringResource(Res.string.home_title),
      fontFamily = numberFont,
      style = MaterialTheme.typography.titleMedium,
    )
  }

  /**
   * A null contentDescription gives accessibility services no label for this icon.
   */
  internal val menuIcon: @Composable RowScope.() -> Unit = {
    XIcon(
      painter = painterResource(Res.drawable.menu),
      contentDescription = null,
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  /**
   * Unlike menuIcon, this draws a Material vector icon rather than a drawable resource.
   */
  internal val adminIcon: @Composable RowScope.() -> Unit = {
    Icon(
      Icons.Default.AdminPanelSettings,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  /**
   * Passes true as the first HomeTopBar argument, with no-op callbacks for both actions.
   */
  internal val unreadPreview: @Composable () -> Unit = {
    HomeTopBar(true, {}, {})
  }

  /**
   * The only difference from unreadPreview is that the first argument is false.
   */
  internal val noUnreadPreview: @Composable () -> Unit = {
    HomeTopBar(false, {}, {})
  }

  /**
   * This matches the previous case except that godModeEnabled is passed explicitly. The case above
   * therefore gets HomeTopBar's default for it.
   */
  internal val godModeDisabledPreview: @Composable () -> Unit = {
    HomeTopBar(false, {}, {}, godModeEnabled = false)
  }
}
