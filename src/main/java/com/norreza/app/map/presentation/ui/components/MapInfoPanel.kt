/*
 * Renders a collapsible map card with two parts: a header showing the last-update text, and a pair
 * of action buttons under it. MapInfoPanel owns the only piece of state, the expanded flag. It
 * passes that flag and a toggle lambda down to PanelHeaderRow, and uses the same flag to animate
 * the button column in and out. NavigateButton and HistoryButton only forward taps to the
 * callbacks the caller supplied. The private shape and padding values at the end keep the card and
 * both buttons consistent.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.expand_less
import com.norreza.app.map.generated.resources.expand_more
import com.norreza.app.map.generated.resources.map_info_panel_collapse
import com.norreza.app.map.generated.resources.map_info_panel_expand
import com.norreza.app.map.generated.resources.map_last_update_prefix
import com.norreza.app.map.generated.resources.schedule

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Card panel showing the last-update time together with the map action buttons.
 *
 * The panel can be collapsed by tapping its header, hiding the action buttons
 * and exposing only the last-update timestamp.
 *
 * Both buttons are full-width within the panel, stacked vertically.
 *
 * @param lastUpdate           Human-readable last-update time string (e.g. "۲ دقیقه پیش").
 * @param onMeToCarClick       Called when the user taps "مسیریابی تا ماشین".
 * @param onTrackHistoryClick  Called when the user taps "ردیابی مسیر ۲۴ ساعت اخیر".
 * @param modifier             Applied to the panel card container.
 * @param initialExpanded      Initial panel expansion state. Defaults to `true`.
 */
@Composable
fun MapInfoPanel(
    lastUpdate: String,
    onMeToCarClick: () -> Unit,
    onTrackHistoryClick: () -> Unit,
    modifier: Modifier = Modifier,
    initialExpanded: Boolean = true,
) {
    // remember is not keyed on initialExpanded, so the parameter is read only on first composition
    // and later changes to it are ignored. The flag also resets to initialExpanded whenever the
    // panel leaves the composition and returns.
    var isExpanded by remember { mutableStateOf(initialExpanded) }

    // The 24.dp elevation and the 1.dp outline border together separate the card from the map
    // drawn behind it.
    XCard(
        modifier = modifier.fillMaxWidth(),
        shape = PanelShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 24.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The header keeps a 16.dp gap below it only while expanded, so a collapsed card ends
            // right after the header row with no empty space.
            PanelHeaderRow(
                lastUpdate = lastUpdate,
                isExpanded = isExpanded,
                onToggleExpanded = { isExpanded = !isExpanded },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = if (isExpanded) 16.dp else 0.dp),
            )

            // The expand and fade animations run together in both directions. The buttons stay in
            // the composition only while they are visible or still animating out.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                // The two buttons are stacked with 8.dp between them, and each fills the card's
                // inner width.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    NavigateButton(onClick = onMeToCarClick, modifier = Modifier.fillMaxWidth())
                    HistoryButton(onClick = onTrackHistoryClick, modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Lays out the tappable header: a clock icon and the last-update line on the start side, and an
 * expand/collapse indicator on the end side.
 */
@Composable
private fun PanelHeaderRow(
    lastUpdate: String,
    isExpanded: Boolean,
    onToggleExpanded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable modifier sits on the whole outer row, so a tap anywhere on the header,
    // including the text, calls onToggleExpanded.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onToggleExpanded),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clock icon has a null contentDescription, so accessibility services skip it and
            // the text beside it carries the information.
            XIcon(
                painter = painterResource(Res.drawable.schedule),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(14.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Joins the localized prefix, a colon and lastUpdate into one string. For example,
            // lastUpdate "5" yields the prefix followed by ": 5". numberFont is applied to the
            // whole line, prefix included.
            XText(
                text = stringResource(Res.string.map_last_update_prefix) + ": " + lastUpdate,
                fontFamily = numberFont,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // While expanded the panel shows expand_more and announces the collapse label. While
        // collapsed it shows expand_less and announces the expand label, so the description always
        // names the action a tap will perform.
        XIcon(
            painter = painterResource(
                if (isExpanded) Res.drawable.expand_more else Res.drawable.expand_less,
            ),
            contentDescription = stringResource(
                if (isExpanded) Res.string.map_info_panel_collapse else Res.string.map_info_panel_expand,
            ),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.size(24.dp),
        )
    }
}

/**
 * Filled primary-container button that forwards taps to the onMeToCarClick callback received by
 * MapInfoPanel.
 */
@Composable
private fun NavigateButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    XButton(
        onClick = onClick,
        modifier = modifier,
        shape = ButtonShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
        contentPadding = ButtonPadding,
    ) {
        // This label is a hardcoded literal, not a string resource, so it is not affected by
        // resource localization.
        XText(
            text = "مسیریابی تا ماشین",
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Outlined secondary button that forwards taps to onTrackHistoryClick. It reuses the shape and
 * padding of NavigateButton so both buttons line up.
 */
@Composable
private fun HistoryButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only contentColor is overridden here, so the container color comes from
    // outlinedButtonColors. The border reuses the card's outlineVariant stroke.
    XOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = ButtonShape,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        contentPadding = ButtonPadding,
    ) {
        XText(
            text = "ردیابی مسیر ۲۴ ساعت اخیر",
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Preview of the default expanded state, with no-op callbacks.
 */
@Preview
@Composable
private fun MapInfoPanelPreview() {
    XTheme {
        MapInfoPanel(
            lastUpdate = "۲ دقیقه پیش",
            onMeToCarClick = {},
            onTrackHistoryClick = {},
        )
    }
}

/**
 * Preview that passes initialExpanded = false, so it starts with only the header row visible.
 */
@Preview
@Composable
private fun MapInfoPanelCollapsedPreview() {
    XTheme {
        MapInfoPanel(
            lastUpdate = "-۵ دقیقه پیش",
            onMeToCarClick = {},
            onTrackHistoryClick = {},
            initialExpanded = false,
        )
    }
}

/**
 * The card corners use 12.dp, larger than the 8.dp button corners nested inside it.
 */
private val PanelShape = RoundedCornerShape(12.dp)
private val ButtonShape = RoundedCornerShape(8.dp)
/**
 * The same padding is passed to both buttons, which keeps their heights equal when their labels
 * use the same style.
 */
private val ButtonPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
