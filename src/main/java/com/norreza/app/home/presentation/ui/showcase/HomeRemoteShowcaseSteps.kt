/*
 * Turns the measured bounds of the home remote's targets into an ordered list of showcase steps,
 * each drawn as a padded circle highlight with a tooltip. Steps follow the fixed order list rather
 * than the map's order, and any target without bounds is skipped.
 */
package com.norreza.app.home.presentation.ui.showcase

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.github.jalrerix.showcasecompose.core.ShowcaseController
import io.github.jalrerix.showcasecompose.core.ShowcaseShape
import io.github.jalrerix.showcasecompose.core.ShowcaseStep
import io.github.jalrerix.showcasecompose.render.ShowcaseStyle

fun buildHomeRemoteShowcaseSteps(
    layouts: Map<HomeRemoteShowcaseTarget, Rect>,
    showcaseController: ShowcaseController,
    onShowcaseCompleted: () -> Unit,
    dimColor: Color,
): List<ShowcaseStep> {
    // The total is counted from the full order list, so tooltips report 4 even when a step is
    // skipped. The index is likewise the position in that list, so a missing Arm leaves Map with
    // index 3.
    val totalSteps = showcaseStepOrder.size
    return showcaseStepOrder.withIndex()
        .mapNotNull { (index, target) ->
            val rect = layouts[target] ?: return@mapNotNull null
            ShowcaseStep(
                rect = rect,
                style = ShowcaseStyle.Standard(shape = ShowcaseShape.Circle),
                highlightPadding = 4.dp,
                onClickHighlight = {},
                touchOutsideClosesShowcase = false,
                dimColor = dimColor,
                content = { highlightRect ->
                    HomeRemoteShowcaseTooltip(
                        target = target,
                        stepIndex = index,
                        totalSteps = totalSteps,
                        anchorRect = highlightRect,
                        showcaseController = showcaseController,
                        onShowcaseCompleted = onShowcaseCompleted,
                    )
                },
            )
        }
        .toList()
}

private val showcaseStepOrder: List<HomeRemoteShowcaseTarget> = listOf(
    HomeRemoteShowcaseTarget.Mic,
    HomeRemoteShowcaseTarget.Arm,
    HomeRemoteShowcaseTarget.MovementAlert,
    HomeRemoteShowcaseTarget.Map,
)
