/*
 * Holds composable lambdas as singletons: a preview of SmsAlarmStatsRow with fixed sample text,
 * and two icon lambdas drawing the speed and schedule drawables in the theme's onSurfaceVariant
 * color.
 */
package com.norreza.app.sms.alarm.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.sms.generated.resources.Res
import com.norreza.app.sms.generated.resources.schedule
import com.norreza.app.sms.generated.resources.speed
import org.jetbrains.compose.resources.painterResource

internal object ComposableSingletonsSmsAlarmStatsRowKt {
  /**
   * Passes a sample speed string, then a sample date-time string, padded by 16 dp.
   */
  internal var preview: @Composable () -> Unit = @Composable {
    SmsAlarmStatsRow(
      "۰ km/h",
      "۱۴۰۴/۱۰/۰۱ ۱۸:۰۳",
      modifier = Modifier.padding(16.dp),
    )
  }

  /**
   * Size and placement come from the caller's modifier; contentDescription is null, so no
   * description text is given.
   */
  internal var speedIcon: @Composable (modifier: Modifier) -> Unit =
      @Composable { modifier ->
    XIcon(
      modifier = modifier,
      painter = painterResource(Res.drawable.speed),
      contentDescription = null,
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }

  /**
   * Same as speedIcon except for the schedule drawable.
   */
  internal var scheduleIcon: @Composable (modifier: Modifier) -> Unit =
      @Composable { modifier ->
    XIcon(
      modifier = modifier,
      painter = painterResource(Res.drawable.schedule),
      contentDescription = null,
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }
}
