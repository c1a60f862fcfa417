/*
 * Shared sizing, shape and colour values for buttons. ButtonShape and TextButtonColors are
 * composable getters, so they must be read from composable code.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Defaults and helper values for X design system buttons.
 */
object XButtonDefaults {
    val IconSize = 20.dp

    val IconSpacing = 6.dp

    val ButtonShape: CornerBasedShape
        @Composable
        get() = CircleShape

    /**
     * Only the content colour is overridden with the theme primary colour, and the other text
     * button colours keep the Material defaults.
     */
    val TextButtonColors: ButtonColors
        @Composable
        get() =
            ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colorScheme.primary,
            )
}
