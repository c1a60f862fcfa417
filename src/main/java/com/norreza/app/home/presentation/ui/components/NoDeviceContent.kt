package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.NoDeviceOverlay
import com.norreza.app.designsystem.XTheme
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.home_no_device_subtitle
import org.jetbrains.compose.resources.painterResource

/**
 * Placeholder device name shown on the home screen when the user has no device.
 */
private const val NoDevicePlaceholderDeviceName = "\u0633\u0627\u0645\u0627\u0646\u0647 \u0631\u062f\u06cc\u0627\u0628 \u06f1"

/**
 * Shown when the user has no device.
 * The user can tap the button to add a new device.
 */
@Composable
fun NoDeviceContent(
    onAddDeviceClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The subtitle is passed as a resource, not a resolved string. The blur, dim and height values
    // only tune the overlay's look. Inside previewImage, Fit with fillMaxSize keeps the whole
    // placeholder visible without cropping, and the placeholder name gives screen readers a label.
    NoDeviceOverlay(
        onAddDeviceClick = onAddDeviceClick,
        subtitle = Res.string.home_no_device_subtitle,
        blurRadius = 6.dp,
        dimAlpha = 0.30f,
        imageHeightFraction = 0.75f,
        modifier = modifier,
        previewImage = {
            // Placeholder image as the preview
            Image(
                painter = painterResource(DesignSystemResources.drawable.placeholder_background),
                contentDescription = NoDevicePlaceholderDeviceName,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize(),
            )
        },
    )
}

@Preview
@Composable
private fun NoDeviceContentPreview() {
    XTheme {
        // Surface supplies the themed background and content colour behind the overlay in the
        // preview.
        Surface {
            NoDeviceContent(onAddDeviceClick = {})
        }
    }
}
