/*
 * Renders the account status card on the settings screen as a bordered surface. Its first row
 * shows the subscription days left with a buy-or-renew button. Only when isDeviceMode is true, a
 * second row shows the tracker SIM number with a change control. The card holds no state: both
 * controls just call the caller's lambdas, and the device number arrives separately from settings.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont
import com.norreza.app.settings.data.model.SettingsData
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.calendar_today
import com.norreza.app.settings.generated.resources.settings_days_remaining
import com.norreza.app.settings.generated.resources.settings_device_phone_label
import com.norreza.app.settings.generated.resources.settings_subscription_active
import com.norreza.app.settings.generated.resources.settings_subscription_new
import com.norreza.app.settings.generated.resources.settings_subscription_renew
import com.norreza.app.settings.generated.resources.sim_card
import com.norreza.app.settings.presentation.ui.formatPhoneForDisplay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Subscription days left with the renew (or buy) button; in device mode also the tracker SIM with
 * its change button.
 */
@Composable
fun AccountStatusCard(
    settings: SettingsData,
    devicePhone: String?,
    isDeviceMode: Boolean,
    onRenewalClick: () -> Unit,
    onChangePhoneClick: () -> Unit,
) {
    // Read once, so the displayed count and the choice of button label use the same value.
    val daysRemaining = settings.subscriptionDaysRemaining
    // surfaceContainer colour, a 1dp outlineVariant border and 12dp corners, the same card look as
    // SettingsRowCard.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceContainer,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // 16dp inner padding, with 12dp between the subscription row, the divider and the SIM row.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icons in this card carry no content description, because the text beside
                // them names each row.
                XIcon(
                    painter = painterResource(Res.drawable.calendar_today),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(24.dp),
                )
                // weight(1f) gives the text column the free width, so the button stays at the end
                // of the row.
                Column(modifier = Modifier.weight(1f)) {
                    XText(
                        text = stringResource(Res.string.settings_subscription_active),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // daysRemaining is formatted into settings_days_remaining and drawn in
                    // numberFont.
                    XText(
                        text = stringResource(Res.string.settings_days_remaining, daysRemaining),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium,
                        fontFamily = numberFont,
                    )
                }
                // The button always calls onRenewalClick; only its label changes with the days
                // left.
                XButton(onClick = onRenewalClick, shape = RoundedCornerShape(12.dp)) {
                    // Positive days pick the renew label, and zero or negative pick the
                    // new-subscription one. For example, 12 days shows renew and 0 shows new.
                    XText(
                        stringResource(
                            if (daysRemaining > 0) Res.string.settings_subscription_renew else Res.string.settings_subscription_new,
                        ),
                    )
                }
            }
            // Outside device mode the divider and the SIM row are left out entirely, so
            // devicePhone is not read at all.
            if (isDeviceMode) {
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Same 24dp primary-tinted decorative icon as the subscription row, so the two
                    // rows align.
                    XIcon(
                        painter = painterResource(Res.drawable.sim_card),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.size(24.dp),
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        XText(
                            text = stringResource(Res.string.settings_device_phone_label),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // formatPhoneForDisplay shows the number as given, or a dash when it is
                        // null or blank.
                        XText(
                            text = formatPhoneForDisplay(devicePhone),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                            fontFamily = numberFont,
                        )
                    }
                    // A clickable primaryContainer surface with 8dp corners stands in for a
                    // button. Its label is the prebuilt changePhoneLabel content, and a tap calls
                    // onChangePhoneClick.
                    Surface(
                        onClick = onChangePhoneClick,
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(8.dp),
                        content = ComposableSingletonsAccountStatusCardKt.changePhoneLabel,
                    )
                }
            }
        }
    }
}
