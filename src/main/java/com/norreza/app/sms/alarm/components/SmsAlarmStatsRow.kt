/*
 * Renders a full-width row of two equal-width tiles, time on the left and speed on the right,
 * showing strings the caller has already formatted. SmsAlarmStatsRow looks up the localized labels
 * and picks each tile's icon and value colour. It then passes them to the private
 * SmsAlarmStatCard, which puts the icon and label above the value inside a bordered card. The card
 * receives its icon as a lambda that takes a Modifier, so the card decides the icon's size.
 */
package com.norreza.app.sms.alarm.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.sms.generated.resources.Res
import com.norreza.app.sms.generated.resources.sms_alarm_speed_label
import com.norreza.app.sms.generated.resources.sms_alarm_time_label
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Defined once at file level, so both tiles share one shape instance instead of building one per
 * recomposition.
 */
private val StatCardShape = RoundedCornerShape(12.dp)

/**
 * Two small info tiles side by side: the alarm **time** and the **speed**.
 */
@Composable
fun SmsAlarmStatsRow(
  speedLabel: String,
  timeLabel: String,
  modifier: Modifier = Modifier,
) {
  // Top alignment keeps the tiles' upper edges level when one value wraps and its card grows
  // taller than the other.
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // Both cards use weight(1f), so they split the width left after the 12.dp gap evenly; for
    // example, a 336dp row gives each card 162dp.
    SmsAlarmStatCard(
      icon = { iconModifier -> Icon(Icons.Outlined.Schedule, contentDescription = null, modifier = iconModifier) },
      label = stringResource(Res.string.sms_alarm_time_label),
      value = timeLabel,
      valueColor = MaterialTheme.colorScheme.onSurface,
      modifier = Modifier.weight(1f),
    )
    // The speed value uses the primary colour, while the time value uses onSurface, which makes
    // speed the highlighted figure.
    SmsAlarmStatCard(
      icon = { iconModifier ->
        Icon(Icons.Outlined.Speed, contentDescription = null, modifier = iconModifier)
      },
      label = stringResource(Res.string.sms_alarm_speed_label),
      value = speedLabel,
      valueColor = MaterialTheme.colorScheme.primary,
      modifier = Modifier.weight(1f),
    )
  }
}

@Composable
private fun SmsAlarmStatCard(
  icon: @Composable (Modifier) -> Unit,
  label: String,
  value: String,
  valueColor: Color,
  modifier: Modifier = Modifier,
) {
  XCard(
    modifier = modifier,
    shape = StatCardShape,
    colors =
      CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
  ) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The card passes the 20dp size into the lambda, so both icons come out the same size no
        // matter which icon is given.
        icon(Modifier.size(20.dp))
        XText(
          label,
          style = MaterialTheme.typography.labelLarge,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
      }
      // copy() swaps only the font family to numberFont and keeps titleMedium's size and weight.
      XText(
        value,
        style =
          MaterialTheme.typography.titleMedium.copy(fontFamily = numberFont),
        color = valueColor,
      )
    }
  }
}

@Preview
@Composable
private fun SmsAlarmStatsRowPreview() {
  XTheme {
    // Sample values only; the row shows them as given without parsing or formatting.
    SmsAlarmStatsRow(speedLabel = "38 μs", timeLabel = "00:12:44", modifier = Modifier.padding(16.dp))
  }
}
