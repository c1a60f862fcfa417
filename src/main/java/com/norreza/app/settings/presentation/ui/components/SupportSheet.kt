/*
 * Shows a modal bottom sheet that lists four support contacts. Each contact is a localized label
 * paired with a value the user can tap, and the tap hands a URI to the LinkHandler that Koin
 * supplies. SupportSheet lays out the title, the divider and the four rows in a fixed order, and
 * SupportContactItem draws one row. Dismissal belongs to the caller, because onDismiss is passed
 * straight to XModalBottomSheet.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.common.util.LinkHandler
import com.norreza.app.designsystem.XModalBottomSheet
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_support_bale_label
import com.norreza.app.settings.generated.resources.settings_support_email_label
import com.norreza.app.settings.generated.resources.settings_support_phone_active_hours
import com.norreza.app.settings.generated.resources.settings_support_phone_label
import com.norreza.app.settings.generated.resources.settings_support_sheet_title
import com.norreza.app.settings.generated.resources.settings_support_website_label
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

@Composable
fun SupportSheet(onDismiss: () -> Unit) {
    // koinInject resolves LinkHandler during composition, so a LinkHandler definition must be
    // available in Koin wherever this sheet is composed.
    val linkHandler = koinInject<LinkHandler>()

    XModalBottomSheet(onDismiss = onDismiss) {
        // The two padding calls stack. The first adds 20dp on the left and right, and the second
        // adds 32dp only at the bottom.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            XText(
                text = stringResource(Res.string.settings_support_sheet_title),
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Spacer(modifier = Modifier.height(20.dp))

            // The displayed number uses non-ASCII digit characters, but the tel: URI uses ASCII
            // digits, so a change to one must be copied to the other by hand. Only this row passes
            // activeHours and turns on the number font.
            SupportContactItem(
                label = stringResource(Res.string.settings_support_phone_label),
                value = "۰۹۰۰۱۲۳۴۵۶۷",
                onClick = { linkHandler.openLink("tel:09001234567") },
                activeHours = stringResource(Res.string.settings_support_phone_active_hours),
                useNumberFont = true,
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Here the displayed value and the opened URI are the same string, so the user sees
            // exactly what is opened.
            SupportContactItem(
                label = stringResource(Res.string.settings_support_bale_label),
                value = "https://ble.ir/sample_support",
                onClick = { linkHandler.openLink("https://ble.ir/sample_support") },
            )

            Spacer(modifier = Modifier.height(8.dp))
            // The row shows the bare address, and the mailto: prefix is added only in the URI
            // handed to openLink.
            SupportContactItem(
                label = stringResource(Res.string.settings_support_email_label),
                value = "contact@support.example",
                onClick = { linkHandler.openLink("mailto:contact@support.example") },
            )

            Spacer(modifier = Modifier.height(8.dp))
            SupportContactItem(
                label = stringResource(Res.string.settings_support_website_label),
                value = "support.example",
                onClick = { linkHandler.openLink("https://support.example/") },
            )
        }
    }
}

/**
 * Draws one contact as a label row above a value. Only the value text reacts to taps, and it calls
 * onClick.
 */
@Composable
private fun SupportContactItem(
    label: String,
    value: String,
    onClick: () -> Unit,
    activeHours: String? = null,
    useNumberFont: Boolean = false,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            XText(
                text = label,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // When activeHours is null, no second text is added, so the label stands alone and the
            // 6dp spacedBy gap never appears.
            if (activeHours != null) {
                XText(
                    text = activeHours,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // padding comes before clickable in the chain, so the 2dp vertical padding lies outside
        // the touch area.
        XText(
            text = value,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.primary,
            modifier =
                Modifier
                    .padding(vertical = 2.dp)
                    .clickable(onClick = onClick),
            fontFamily = if (useNumberFont) numberFont else null,
        )
    }
}

@Preview
@Composable
private fun SupportSheetPreview() {
    XTheme {
        // Composing this preview runs koinInject inside SupportSheet, so it needs a Koin context
        // that provides LinkHandler.
        SupportSheet(onDismiss = {})
    }
}
