/*
 * Draws a tappable remote-control button: an icon above a one-line label, both tinted by the
 * `active` flag, and it shrinks briefly while pressed. A press sets local state that drives a
 * scale animation, and only a completed tap calls `onClick`. Padding, spacing and label font size
 * all scale with `buttonSize`, so the button keeps its proportions at any size. Two previews show
 * the active and inactive tints.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norreza.app.designsystem.RemoteButtonTintActive
import com.norreza.app.designsystem.RemoteButtonTintInactive
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.command_engine_control
import com.norreza.app.home.generated.resources.power_off

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun RemoteButton(
    iconRes: DrawableResource,
    label: String,
    active: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: Dp = 64.dp,
    iconSize: Dp = 48.dp,
) {
    // True only from the moment a press starts until it is released or cancelled. It is the only
    // input to the scale target below.
    var pressed by remember { mutableStateOf(false) }
    // Animates to 0.92 while pressed and back to 1 when released, each over 100 ms. If the finger
    // lifts mid-animation, it turns back from the current value.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.92f else 1f,
        animationSpec = tween(100),
        label = "press-scale",
    )
    // The same tint colors both the icon and the label, so the two always match.
    val tint =
        if (active) RemoteButtonTintActive
        else RemoteButtonTintInactive
    Surface(
        modifier =
            modifier.graphicsLayer {
                // Scaling in the graphics layer shrinks the drawn button around its center without
                // changing its measured size, so neighbouring layout does not shift during the
                // press.
                scaleX = scale
                scaleY = scale
            }.pointerInput(onClick) {
                // The pointerInput block is keyed on `onClick`, so gesture detection restarts when
                // a new callback is passed. `tryAwaitRelease` returns on both release and cancel,
                // which means `pressed` always resets. `onTap` fires only for a completed tap.
                detectTapGestures(
                    onPress = {
                        pressed = true
                        tryAwaitRelease()
                        pressed = false
                    },
                    onTap = { onClick() },
                )
            },
        color = Color.Transparent,
        tonalElevation = 0.dp,
    ) {
        // Spacing is derived from `buttonSize`. With the default 64 dp, the top padding is 7.68 dp
        // and the gap between icon and label is 2.56 dp.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = buttonSize * 0.12f),
            verticalArrangement = Arrangement.spacedBy(buttonSize * 0.04f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Icon box with fixed height
            Box(
                modifier = Modifier.fillMaxWidth().height(iconSize),
                contentAlignment = Alignment.Center,
            ) {
                // The label doubles as the content description, so accessibility services read the
                // same text that is shown.
                XIcon(
                    modifier = Modifier.size(iconSize),
                    painter = painterResource(iconRes),
                    contentDescription = label,
                    tint = tint,
                )
            }
            // Font size and line height are both 0.18 × `buttonSize` (64 dp gives 11.52 sp).
            // Longer labels are cut to one line with an ellipsis.
            XText(
                text = label,
                color = tint,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    MaterialTheme.typography.labelSmall.copy(
                        fontSize = (buttonSize.value * 0.18f).sp,
                        lineHeight = (buttonSize.value * 0.18f).sp,
                    ),
            )
        }
    }
}

/**
 * Renders the button in its active tint inside the app theme, using the default sizes.
 */
@Preview(name = "On", showBackground = true)
@Composable
private fun RemoteButtonActivePreview() {
    XTheme {
        RemoteButton(
            iconRes = Res.drawable.power_off,
            label = stringResource(Res.string.command_engine_control),
            active = true,
            onClick = {},
        )
    }
}

/**
 * Same as the active preview but with `active = false`, to compare the inactive tint.
 */
@Preview(name = "Off", showBackground = true)
@Composable
private fun RemoteButtonInactivePreview() {
    XTheme {
        RemoteButton(
            iconRes = Res.drawable.power_off,
            label = stringResource(Res.string.command_engine_control),
            active = false,
            onClick = {},
        )
    }
}
