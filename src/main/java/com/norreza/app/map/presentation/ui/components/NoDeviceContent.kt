/*
 * Shows the map blurred and dimmed behind an overlay that prompts the user to add a device. The
 * add action goes back to the caller through onAddDeviceClick.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.NoDeviceOverlay
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_no_device_subtitle
import com.norreza.app.map.presentation.ui.rememberMapEngineSelection

import kotlinx.collections.immutable.persistentListOf

import androidx.compose.ui.tooling.preview.Preview

@Composable
fun NoDeviceContent(
    onAddDeviceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The engine is read from the remembered map engine selection and handed to MapSurface, so the
    // background map uses the currently selected engine.
    val rememberKey = rememberMapEngineSelection().selectedEngine
    NoDeviceOverlay(
        onAddDeviceClick = onAddDeviceClick,
        subtitle = Res.string.map_no_device_subtitle,
        modifier = modifier,
        blurRadius = 4.dp,
        blurAlpha = 0.30f,
        dimAlpha = 0.75f
    ) {
        // The surface is drawn as the overlay's content, with nulls and an empty persistent list
        // for its other inputs.
        MapSurface(
            rememberKey,
            null,
            null,
            persistentListOf(),
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Preview
@Composable
private fun NoDeviceContentPreview() {
    XTheme {
        NoDeviceContent(onAddDeviceClick = {})
    }
}
