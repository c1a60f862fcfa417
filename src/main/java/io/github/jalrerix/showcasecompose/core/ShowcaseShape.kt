package io.github.jalrerix.showcasecompose.core

import androidx.compose.ui.unit.Dp

/**
 * Shape of the hole cut in the dim over the highlighted area.
 */
sealed interface ShowcaseShape {
    data object Circle : ShowcaseShape

    data object Rect : ShowcaseShape

    data class Rounded(val cornerRadius: Dp) : ShowcaseShape
}
