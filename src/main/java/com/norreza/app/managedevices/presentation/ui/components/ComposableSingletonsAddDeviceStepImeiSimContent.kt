/*
 * Supplies two previews of AddDeviceStepImeiSimContent that differ only in identifier and in the
 * length of uniqueId. It also provides a lambda that renders the localized SIM label as plain
 * text.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.device_sim_label
import org.jetbrains.compose.resources.stringResource

internal val imeiSimContentImeiPreview: @Composable () -> Unit = @Composable {
    AddDeviceStepImeiSimContent(
        uniqueId = "123456789012345",
        identifier = "IMEI",
        sim = "09123456789",
        cachedUserPhone = "09121111111",
        onUniqueIdChange = {},
        onSimChange = {},
    )
}

/**
 * This uses the same sim and cachedUserPhone as the previous preview, so any visible difference
 * comes from identifier "ID" and the four-character uniqueId.
 */
internal val imeiSimContentIdPreview: @Composable () -> Unit = @Composable {
    AddDeviceStepImeiSimContent(
        uniqueId = "1234",
        identifier = "ID",
        sim = "09123456789",
        cachedUserPhone = "09121111111",
        onUniqueIdChange = {},
        onSimChange = {},
    )
}

internal val simLabelContent: @Composable () -> Unit = @Composable {
    XText(
        text = stringResource(Res.string.device_sim_label),
    )
}
