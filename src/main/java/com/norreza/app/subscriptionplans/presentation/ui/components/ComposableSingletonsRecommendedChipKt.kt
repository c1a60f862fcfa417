/*
 * Holds a single stored composable lambda that renders RecommendedChip with no arguments passed.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Composable Singletons RecommendedChip
 */
internal object ComposableSingletonsRecommendedChipKt {
    val recommendedChipLambda: @Composable () -> Unit = { 
        RecommendedChip()
    }
}
