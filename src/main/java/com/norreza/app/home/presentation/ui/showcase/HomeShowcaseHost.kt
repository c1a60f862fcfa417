package com.norreza.app.home.presentation.ui.showcase

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.github.jalrerix.showcasecompose.core.ShowcaseController

/**
 * Wraps the home screen with the showcase overlay.
 *
 * The content is drawn at the top-left of a full-size Box and the dim overlay
 * for the controller's current state is drawn above it.
 */
@Composable
fun HomeShowcaseHost(
    controller: ShowcaseController,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
        // Declared after content so the overlay is drawn above the home screen in the Box;
        // swapping the two calls would hide it behind the content.
        HomeShowcaseDimOverlay(controller.state)
    }
}
