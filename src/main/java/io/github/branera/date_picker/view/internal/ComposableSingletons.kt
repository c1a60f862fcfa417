/*
 * Holds composable lambdas as fields of one object, so callers share the same instances for grid
 * spacers and chevron icons.
 */
package io.github.branera.date_picker.view.internal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Allow content to be consumed as a singleton and improving the performance by hoisting
 * lambdas.
 *
 * @suppress
 */
@Suppress("BooleanLiteralArgument")
internal object ComposableSingletons {
    /**
     * The index argument is ignored, and aspectRatio(1f) makes the spacer as tall as the width it
     * is given, so it fills one square grid cell.
     */
    val itemSpacer: @Composable LazyGridItemScope.(index: Int) -> Unit =
        { Spacer(Modifier.aspectRatio(1f)) }
    /**
     * Because contentDescription is null, accessibility services do not announce this icon.
     */
    val chevronRightIcon: @Composable () -> Unit =
        { Icon(imageVector = Icons.Outlined.ChevronRight, contentDescription = null) }
    /**
     * Same as the right chevron but pointing left, also with no content description.
     */
    val chevronLeftIcon: @Composable () -> Unit =
        { Icon(imageVector = Icons.Outlined.ChevronLeft, contentDescription = null) }
}
