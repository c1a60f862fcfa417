package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XIcon
import com.norreza.app.managedevices.data.model.DeviceResponse
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.delete
import org.jetbrains.compose.resources.painterResource

/**
 * The two sample cards cover both shapes of DeviceResponse, one with model set and one with
 * model null, each with its own icon name. The delete icon reads its tint from the theme's error
 * color, so it follows the active color scheme.
 */
internal object ComposableSingletonsDeviceCardKt {
    // Delete icon tinted with the error color
    internal val deleteIcon: @Composable RowScope.() -> Unit = {
        XIcon(
            painter = painterResource(Res.drawable.delete),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    // Sample card for a car
    internal val carPreview: @Composable () -> Unit = {
        val device = DeviceResponse(
            id = 1,
            name = "ماشین من",
            uniqueId = "123456789012345",
            model = "ranger707",
        )
        DeviceCard(
            device,
            "directions_car",
            {},
        )
    }

    // Sample card for a truck
    internal val truckPreview: @Composable () -> Unit = {
        val device = DeviceResponse(
            id = 2,
            name = "کامیون باربری",
            uniqueId = "987654321098765",
            model = null,
        )
        DeviceCard(
            device,
            "local_shipping",
            {},
        )
    }
}
