/*
 * Two public NoDeviceOverlay overloads differ in their parameter names and in which look settings
 * they expose; both delegate to one private layout. That layout stacks three layers in a full-size
 * Box: a blurred, faded backdrop pinned to the top centre, a translucent surface-coloured scrim
 * across the whole area, and a centred column with a title, the caller's message and an add-device
 * button. Later children draw on top, so the order of these layers decides what covers what.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import norreza.core.designsystem.generated.resources.Res
import norreza.core.designsystem.generated.resources.add
import norreza.core.designsystem.generated.resources.no_device_add_device
import norreza.core.designsystem.generated.resources.no_device_title
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Shown instead of a screen while the user has no device: the screen's look-alike ([previewImage])
 * blurred and dimmed behind a message and an "add device" button.
 *
 * [imageHeightFraction] is the share of the height the backdrop takes (from the top), [blurAlpha]
 * the opacity of the blurred backdrop and [dimAlpha] that of the surface-coloured scrim over it.
 */
@Composable
fun NoDeviceOverlay(
    onAddDeviceClick: () -> Unit,
    subtitle: StringResource,
    modifier: Modifier = Modifier,
    blurRadius: Dp = 6.dp,
    blurAlpha: Float = 1f,
    dimAlpha: Float = 0.3f,
    imageHeightFraction: Float = 1f,
    previewImage: @Composable () -> Unit = {},
) {
    // Width is fixed at full, so only the backdrop's height varies; e.g. imageHeightFraction 0.5
    // blurs only the top half of the overlay.
    NoDeviceOverlayLayout(
        onAddDeviceClick = onAddDeviceClick,
        message = subtitle,
        modifier = modifier,
        blurRadius = blurRadius,
        blurAlpha = blurAlpha,
        dimAlpha = dimAlpha,
        widthFraction = 1f,
        heightFraction = imageHeightFraction,
        backdrop = previewImage,
    )
}

/**
 * The same overlay, with the backdrop [content] scaled to [contentScaleWidth] x
 * [contentScaleHeight] of the overlay and blurred by [radiusInDps].
 */
@Composable
fun NoDeviceOverlay(
    message: StringResource,
    onAddDeviceClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentScaleWidth: Float = 1f,
    contentScaleHeight: Float = 1f,
    radiusInDps: Dp = 6.dp,
    content: @Composable () -> Unit = {},
) {
    // This overload exposes no opacity controls; it passes 1f and 0.3f, matching the other
    // overload's defaults, so both look alike unless those are changed.
    NoDeviceOverlayLayout(
        onAddDeviceClick = onAddDeviceClick,
        message = message,
        modifier = modifier,
        blurRadius = radiusInDps,
        blurAlpha = 1f,
        dimAlpha = 0.3f,
        widthFraction = contentScaleWidth,
        heightFraction = contentScaleHeight,
        backdrop = content,
    )
}

/**
 * Both fractions are shares of the overlay's own size, and the backdrop is aligned to the top
 * centre, so any space they leave shows only the scrim.
 */
@Composable
private fun NoDeviceOverlayLayout(
    onAddDeviceClick: () -> Unit,
    message: StringResource,
    modifier: Modifier,
    blurRadius: Dp,
    blurAlpha: Float,
    dimAlpha: Float,
    widthFraction: Float,
    heightFraction: Float,
    backdrop: @Composable () -> Unit,
) {
    // The overlay's bounds set the reference size for the backdrop fractions and the area the
    // scrim covers.
    Box(modifier = modifier.fillMaxSize()) {
        // Blur and alpha apply to this box alone, so the message and button stay sharp; e.g.
        // widthFraction 0.8 and heightFraction 0.6 give a backdrop 80% wide and 60% tall, centred
        // horizontally at the top.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(widthFraction)
                .fillMaxHeight(heightFraction)
                .blur(blurRadius)
                .alpha(blurAlpha),
        ) {
            // Drawn first, so the scrim and message are painted over it.
            backdrop()
        }
        // matchParentSize spans the whole overlay, not just the backdrop, so with a partial
        // heightFraction the empty area below is tinted too; dimAlpha 0.3 lays surface colour at
        // 30% opacity.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(MaterialTheme.colorScheme.surface.copy(alpha = dimAlpha)),
        )
        // Centred on the whole overlay whatever the backdrop fractions are; 24dp padding keeps the
        // text from the edges and spacedBy puts 8dp between children.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is the same for every caller; only the line below it comes from the
            // caller.
            XText(
                text = stringResource(Res.string.no_device_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
            XText(
                text = stringResource(message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // With spacedBy adding 8dp on each side, this spacer leaves 8 + 8 + 8 = 24dp between
            // the message and the button, against 8dp between the two texts.
            Spacer(Modifier.size(8.dp))
            XButton(onClick = onAddDeviceClick) {
                // The icon size and the spacer width come from XButtonDefaults, the same IconSize
                // XButtonProgress uses, so icon buttons line up across the app.
                XIcon(
                    painter = painterResource(Res.drawable.add),
                    modifier = Modifier.size(XButtonDefaults.IconSize),
                )
                Spacer(Modifier.width(XButtonDefaults.IconSpacing))
                XText(text = stringResource(Res.string.no_device_add_device))
            }
        }
    }
}
