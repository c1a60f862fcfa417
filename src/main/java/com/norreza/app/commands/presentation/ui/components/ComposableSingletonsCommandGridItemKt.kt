/*
 * Holds three preview renderings of CommandGridItem, each built once when the object is first used
 * and then kept as a shared composable lambda. Each sample changes one thing: an active badge, an
 * inactive badge, or a destructive command that leaves the badge at its default, so the card can
 * be compared across its states. The click and long-press handlers are empty lambdas, so tapping a
 * preview does nothing.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.vibration
import com.norreza.app.commands.presentation.CommandActivationBadge
import com.norreza.app.commands.presentation.CommandItemUiModel
import com.norreza.app.designsystem.DesignSystemResources

// Preview content for CommandGridItem.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsCommandGridItemKt {
  /**
   * Both badge samples use the same vibration icon, so only the badge and label differ between
   * them.
   */
  internal val activePreview: (Composer, Int) -> Unit = composableLambdaInstance(
      1481083672,
      false, @Composable {
        CommandGridItem(CommandItemUiModel(
          code = "SENSOR_SHOCK_ALARM",
          label = "هشدار حساسیت ضربه",
          iconRes = Res.drawable.vibration,
          activationBadge = CommandActivationBadge.Active), { }, { })
      }) as (Composer, Int) -> Unit

  internal val inactivePreview: (Composer, Int) -> Unit = composableLambdaInstance(
      -1801466909,
      false, @Composable {
        CommandGridItem(CommandItemUiModel(
          code = "TRACK_MODE",
          label = "حالت شنیدن صدای خودرو",
          iconRes = Res.drawable.vibration,
          activationBadge = CommandActivationBadge.Inactive), { }, { })
      }) as (Composer, Int) -> Unit

  internal val destructivePreview: (Composer, Int) -> Unit = composableLambdaInstance(
      566999280,
      false, @Composable {
        CommandGridItem(CommandItemUiModel(
          code = "STOP",
          label = "قطع فوری",
          iconRes = DesignSystemResources.drawable.power_settings_new,
          isDestructive = true), { }, { })
      }) as (Composer, Int) -> Unit
}
