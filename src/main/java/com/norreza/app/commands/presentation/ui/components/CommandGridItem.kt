/*
 * Renders one command as a tappable grid tile: a circular icon, an optional status badge at its
 * top-right corner and a centered label underneath. The activation badge sets every color.
 * remoteCommandTint(isActive) tints both the icon and the label, and the circle's fill and border
 * switch between primary-based and neutral tones. Tap and long press go straight to the caller's
 * callbacks. The three previews cover the Active, Inactive and None badge states.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.vibration
import com.norreza.app.commands.presentation.CommandActivationBadge
import com.norreza.app.commands.presentation.CommandItemUiModel
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.remoteCommandTint

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Holds no state of its own; the caller supplies the model and callbacks. The modifier is applied
 * to the outer Column, so a size passed in (the previews use 100.dp) bounds the whole tile, label
 * included.
 */
@Composable
fun CommandGridItem(
    command: CommandItemUiModel,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only Active counts as active. Inactive and None both get the neutral colors and differ only
    // in whether a badge is drawn.
    val isActive = command.activationBadge == CommandActivationBadge.Active
    val tint =
        remoteCommandTint(isActive)
    val containerColor =
        if (isActive) {
            // The active fill is primaryContainer at 42% opacity; the inactive fill below is
            // surfaceContainerHigh at 30%.
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.42f)
        } else {
            MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.30f)
        }
    val borderColor =
        if (isActive) {
            MaterialTheme.colorScheme.primary.copy(alpha = 0.55f)
        } else {
            // The inactive border uses outlineVariant as the theme gives it, while the active
            // border is primary at 55% opacity.
            MaterialTheme.colorScheme.outlineVariant
        }
    // Remembered so the same source survives recomposition. With indication = null, pressing shows
    // no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // combinedClickable sends a plain tap to onClick and a long press to onLongPress, covering the
    // whole column, label included.
    Column(
        modifier =
            modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
                onLongClick = onLongPress,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 64dp box is 8dp wider than the 56dp circle, leaving 4dp on each side as room for the
        // badge near the corner.
        Box(
            modifier = Modifier.size(64.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Centered by the box's contentAlignment, so the circle sits 4dp in from each edge of
            // the 64dp box.
            Surface(
                shape = CircleShape,
                color = containerColor,
                border = BorderStroke(1.dp, borderColor),
                modifier = Modifier.size(56.dp),
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // The icon gets no content description because the label below carries the
                    // command's text.
                    XIcon(
                        painter = painterResource(command.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(34.dp),
                        tint = tint,
                    )
                }
            }
            // Active and Inactive draw the same badge at the same spot and differ only in
            // isActive. The badge is pinned to the box's top-end corner, then shifted 4dp right
            // and 8dp up, past that corner.
            when (command.activationBadge) {
                CommandActivationBadge.Active ->
                    CommandStatusBadge(
                        isActive = true,
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .offset(x = 4.dp, y = (-8).dp),
                    )

                CommandActivationBadge.Inactive ->
                    CommandStatusBadge(
                        isActive = false,
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .offset(x = 4.dp, y = (-8).dp),
                    )

                // None draws no badge. This branch keeps the when covering every badge value.
                CommandActivationBadge.None -> Unit
            }
        }
        // Prefer the localized label; fall back to the raw label, then the command code.
        XText(
            text = command.labelRes?.let { stringResource(it) } ?: command.label.ifBlank { command.code },
            modifier = Modifier.padding(top = 8.dp),
            color = tint,
            style = MaterialTheme.typography.labelLarge,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Active state: primary-based fill and border plus an active badge, with the label "Alpha".
 */
@Preview(showBackground = true)
@Composable
private fun CommandGridItemPreview() {
    XTheme {
        CommandGridItem(
            command =
                CommandItemUiModel(
                    code = "c1",
                    label = "Alpha",
                    iconRes = Res.drawable.vibration,
                    activationBadge = CommandActivationBadge.Active,
                ),
            onClick = {},
            onLongPress = {},
            modifier = Modifier.size(100.dp),
        )
    }
}

/**
 * Inactive state: neutral colors with an inactive badge.
 */
@Preview(showBackground = true)
@Composable
private fun CommandGridItemInactivePreview() {
    XTheme {
        CommandGridItem(
            command =
                CommandItemUiModel(
                    code = "c2",
                    label = "Beta",
                    iconRes = Res.drawable.vibration,
                    activationBadge = CommandActivationBadge.Inactive,
                ),
            onClick = {},
            onLongPress = {},
            modifier = Modifier.size(100.dp),
        )
    }
}

/**
 * None state: neutral colors and no badge, using a design-system icon rather than the module's own
 * drawable.
 */
@Preview(showBackground = true)
@Composable
private fun CommandGridItemDestructivePreview() {
    XTheme {
        CommandGridItem(
            command =
                CommandItemUiModel(
                    code = "c3",
                    label = "Service cut off",
                    iconRes = DesignSystemResources.drawable.power_settings_new,
                    activationBadge = CommandActivationBadge.None,
                ),
            onClick = {},
            onLongPress = {},
            modifier = Modifier.size(100.dp),
        )
    }
}
