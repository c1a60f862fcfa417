/*
 * Holds two reusable composable lambdas for the account status card: a label for the change-phone
 * action and a preview. The label reads its text from the generated string resources and is
 * coloured for a primary-container surface.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.settings.data.model.SettingsData
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_change_phone
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsAccountStatusCardKt {
  /**
   * The 8 by 4 dp inset is applied here, so the label keeps its spacing wherever it is placed.
   */
  internal val changePhoneLabel: @Composable () -> Unit = @Composable {
    XText(
      text = stringResource(Res.string.settings_change_phone),
      modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
      color = MaterialTheme.colorScheme.onPrimaryContainer,
      style = MaterialTheme.typography.labelLarge
    )
  }

  /**
   * Shows the card in device mode with a sample phone and empty callbacks, so it renders without
   * real settings.
   */
  internal val preview: @Composable () -> Unit = @Composable {
    AccountStatusCard(
      settings = SettingsData(45),
      devicePhone = "09121234567",
      isDeviceMode = true,
      onRenewalClick = {},
      onChangePhoneClick = {},
    )
  }
}
