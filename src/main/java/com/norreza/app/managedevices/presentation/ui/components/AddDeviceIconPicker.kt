/*
 * Shows a labelled horizontal row of round icon buttons that lets the user pick an icon for a
 * device, from a fixed list of three options. The picker keeps no selection state: the caller
 * passes the chosen key in and gets the new key back through a callback. Each option's key is both
 * what is compared to decide the highlight and what is reported on click.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.device_icon_label
import com.norreza.app.managedevices.generated.resources.local_shipping
import com.norreza.app.managedevices.generated.resources.two_wheeler

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * List order is the order shown in the row; the keys are the strings passed to onIconChange and
 * matched against selectedIconKey.
 */
internal val iconOptions =
    persistentListOf(
        IconOption(key = "directions_car", iconRes = DesignSystemResources.drawable.directions_car),
        IconOption(key = "two_wheeler", iconRes = Res.drawable.two_wheeler),
        IconOption(key = "local_shipping", iconRes = Res.drawable.local_shipping),
    )

/**
 * The selection only changes on screen when the caller stores the key from onIconChange and passes
 * it back as selectedIconKey.
 */
@Composable
fun AddDeviceIconPicker(
    selectedIconKey: String,
    onIconChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        XText(
            text = stringResource(Res.string.device_icon_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
        // The row scrolls horizontally if the options are wider than the available space.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Selection is plain string equality, so "two_wheeler" highlights only the second
            // option; a key matching no option leaves every circle unhighlighted.
            items(iconOptions) { option ->
                val selected = selectedIconKey == option.key
                // The 48dp circle around a 24dp icon leaves a 12dp ring on each side; size comes
                // first so the fill, border and click area all cover the full circle.
                Box(
                    modifier =
                        Modifier
                            .size(48.dp)
                            .background(
                                color =
                                    if (selected) {
                                        MaterialTheme.colorScheme.primaryContainer
                                    } else {
                                        MaterialTheme.colorScheme.surfaceVariant
                                    },
                                shape = CircleShape,
                            )
                            .border(
                                width = 2.dp,
                                color =
                                    if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.outlineVariant
                                    },
                                shape = CircleShape,
                            )
                            .clickable { onIconChange(option.key) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The selected tint uses the same primary color as the selected border, so
                    // icon and outline change together.
                    XIcon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(option.iconRes),
                        tint =
                            if (selected) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun AddDeviceIconPickerPreview() {
    XTheme {
        // Renders with the first option selected and a no-op callback, so taps in the preview
        // change nothing.
        AddDeviceIconPicker(
            selectedIconKey = "directions_car",
            onIconChange = {},
        )
    }
}
