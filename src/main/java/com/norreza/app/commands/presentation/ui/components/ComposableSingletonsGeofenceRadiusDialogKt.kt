/*
 * Holds the fixed label content for GeofenceRadiusDialog's radius field and its cancel and confirm
 * buttons, plus one preview of the dialog. Each label is a composable lambda built once with the
 * object. It takes no parameters and gets its text from the commands string resources through
 * stringResource each time it composes, so one instance can serve every use.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_cancel
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.commands.generated.resources.geofence_radius_km_label
import com.norreza.app.designsystem.XText
import org.jetbrains.compose.resources.stringResource

// Static content lambdas for GeofenceRadiusDialog and its preview.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsGeofenceRadiusDialogKt {
  internal val radiusKmLabel: (Composer, Int) -> Unit = composableLambdaInstance(-345540659, false, @Composable {
      XText(text = `stringResource`(Res.string.geofence_radius_km_label))
      }) as (Composer, Int) -> Unit

  /**
   * Unlike the other two labels, this one takes a RowScope receiver, so its type only fits content
   * slots that run inside a row, and the receiver-less confirm label cannot be swapped with it.
   */
  internal val cancelLabel: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(-1039547401, false, @Composable fun RowScope.() {
      XText(text = `stringResource`(Res.string.commands_cancel))
      }) as (RowScope, Composer, Int) -> Unit

  internal val confirmLabel: (Composer, Int) -> Unit = composableLambdaInstance(952381656, false, @Composable {
      XText(text = `stringResource`(Res.string.commands_confirm))
      }) as (Composer, Int) -> Unit

  /**
   * isConfirmEnabled is forced false so the disabled confirm renders beside the value "5". Callbacks
   * are no-ops, so edits and buttons do nothing.
   */
  internal val preview: (Composer, Int) -> Unit = composableLambdaInstance(-253022012, false, @Composable {
      GeofenceRadiusDialog(radiusKmInput = "5", onRadiusKmInputChange = { }, isConfirmEnabled = false, onDismiss =
            { }, onConfirm = { })
      }) as (Composer, Int) -> Unit
}
