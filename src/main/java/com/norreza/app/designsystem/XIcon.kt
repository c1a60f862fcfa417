/*
 * Wraps Material 3 Icon in two overloads, one for a Painter and one for an ImageVector, which
 * share the same defaults and the private mirrored modifier. Both take the content colour at
 * LocalContentAlpha when no colour is given. Both hand tintIcon, not tint, on to Icon. The drawing
 * is flipped horizontally only when mirroring is asked for and the layout runs right-to-left.
 */
package com.norreza.app.designsystem

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.norreza.app.designsystem.util.LocalContentAlpha

/**
 * Material 3 [Icon]. [mirror] flips the icon in a right-to-left layout; [tintIcon] is the tint
 * actually drawn and defaults to [tint].
 */
@Composable
fun XIcon(
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    mirror: Boolean = false,
    tintIcon: Color = tint,
) {
    // Only tintIcon reaches Icon. tint matters only as tintIcon's default, so when a caller passes
    // both, tint has no effect.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.mirrored(mirror),
        tint = tintIcon,
    )
}

/**
 * Same as the Painter overload but for an ImageVector: the defaults, the tint choice and the
 * mirroring behave the same way.
 */
@Composable
fun XIcon(
    imageVector: ImageVector,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    mirror: Boolean = false,
    tintIcon: Color = tint,
) {
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier.mirrored(mirror),
        tint = tintIcon,
    )
}

/**
 * Returns the receiver unchanged unless mirror is true and the layout direction is Rtl. In that
 * case scaleX -1 flips the drawing about its centre while scaleY 1 keeps its height, so a
 * right-pointing arrow points left. It reads LocalLayoutDirection, so it can only run during
 * composition.
 */
@Composable
private fun Modifier.mirrored(mirror: Boolean): Modifier =
    if (mirror && LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
