/*
 * Shows the shared no-device overlay with this screen's message and passes the add-device tap on
 * to the caller.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_no_device_body
import com.norreza.app.designsystem.NoDeviceOverlay
import com.norreza.app.designsystem.XTheme

import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun NoDeviceContent(
    onAddDeviceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Width and height are given as the fractions 0.75 and 0.3, and the trailing content lambda is
    // left empty, so nothing extra is added to the overlay.
    NoDeviceOverlay(
        message = Res.string.commands_no_device_body,
        contentScaleWidth = 0.75f,
        contentScaleHeight = 0.3f,
        onAddDeviceClick = onAddDeviceClick,
        modifier = modifier,
        radiusInDps = 2.dp
    ) {
    }
}

@Preview
@Composable
private fun NoDeviceContentPreview() {
    XTheme {
        NoDeviceContent(
            onAddDeviceClick = {}
        )
    }
}
