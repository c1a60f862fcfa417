/*
 * Holds composable lambdas for the device-management screen: a section label, an info card item
 * and a preview that renders ManageDevicesContent with fixed sample data. The two LazyItemScope
 * receivers let the label and card serve as item content in a lazy list.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.data.model.DeviceResponse
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.my_devices_label

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

import org.jetbrains.compose.resources.stringResource

/**
 * Because these lambdas are object properties, each is created once and every read returns that
 * same instance.
 */
object ManageDevicesContentSingletons {
  /**
   * Text comes from the generated string resource, so it follows the app's locale; the padding
   * leaves 16dp above and 8dp below the label.
   */
  internal val myDevicesLabel:
      @Composable
      LazyItemScope.() -> Unit =
      {
        XText(
          text = stringResource(Res.string.my_devices_label),
          style = MaterialTheme.typography.labelLarge,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        )
      }

  /**
   * Calls DeviceInfoCard with no arguments and does not use the LazyItemScope receiver.
   */
  internal val deviceInfoItem:
      @Composable
      LazyItemScope.() -> Unit =
      { DeviceInfoCard() }

  /**
   * Fixed sample of two devices. Each id (1, 2) has a matching key in deviceIconKeys, and the add
   * and delete callbacks do nothing.
   */
  internal val preview:
      @Composable
      () -> Unit =
      { ->
        ManageDevicesContent(
            devices = persistentListOf(
            DeviceResponse(
            id = 1,
            name = "ماشین من",
            uniqueId = "123456789012345",
            model = "ranger707",
              ),
            DeviceResponse(
            id = 2,
            name = "موتور",
            uniqueId = "987654321098765",
            model = "RANGER707",
              )
              ),
            deviceIconKeys = persistentMapOf(
              1 to "directions_car",
              2 to "two_wheeler",
            ),
            onAddClick = {},
            onDeleteClick = { _, _ -> },
          )
      }

}
