/*
 * Thin wrappers over Material 3 buttons. Each one sets the design system's defaults, mainly
 * XButtonDefaults.ButtonShape, and forwards every other argument unchanged. XIconButton forces a
 * 40dp circle. XButtonProgress sizes a spinner to the icon size and colours it from the content
 * colour, so it can stand in for an icon inside any of these buttons.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Filled button; only the shape default differs from Material's Button, and the colours and
 * padding come from ButtonDefaults.
 */
@Composable
fun XButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = XButtonDefaults.ButtonShape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * The default border is computed from enabled, so a disabled button gets the dimmed outline unless
 * the caller passes its own border.
 */
@Composable
fun XOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = XButtonDefaults.ButtonShape,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    border: BorderStroke? = ButtonDefaults.outlinedButtonBorder(enabled),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Takes no contentPadding, so TextButton's own padding applies; colours default to
 * XButtonDefaults.TextButtonColors rather than Material's text-button colours.
 */
@Composable
fun XTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = XButtonDefaults.ButtonShape,
    colors: ButtonColors = XButtonDefaults.TextButtonColors,
    content: @Composable RowScope.() -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        content = content,
    )
}

/**
 * A round 40dp button for one icon; a size in [modifier] wins over the 40dp.
 */
@Composable
fun XIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable RowScope.() -> Unit,
) {
    // Zero content padding lets the icon centre in the full 40dp circle, and a null elevation
    // draws no shadow, unlike XButton.
    Button(
        onClick = onClick,
        modifier = modifier.size(40.dp),
        enabled = enabled,
        shape = CircleShape,
        colors = colors,
        elevation = elevation,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Progress shown inside a button while its action runs, in the button's content colour.
 */
@Composable
fun XButtonProgress(modifier: Modifier = Modifier) {
    // LocalContentColor is the colour the enclosing button provides to its content, so the spinner
    // matches the label in both enabled and disabled states; a 2dp stroke keeps it thin at icon
    // size.
    CircularProgressIndicator(
        modifier = modifier.size(XButtonDefaults.IconSize),
        color = LocalContentColor.current,
        strokeWidth = 2.dp,
    )
}

/**
 * Unlike XButtonProgress, this keeps Material's default size, colour and stroke.
 */
@Composable
fun XCircularProgressIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier)
}
