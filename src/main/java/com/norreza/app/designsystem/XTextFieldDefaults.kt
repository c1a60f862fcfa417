/*
 * Supplies shared outlined text field styling for Compose: equal 16dp padding, a pill shape for
 * single-line fields, 20dp corners for multiline ones, and theme-based colors. The shape and color
 * getters are composable, so they can only be read during composition, and the colors are rebuilt
 * from the current theme on every read.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object XTextFieldDefaults {
    val contentPadding: PaddingValues
        get() = OutlinedTextFieldDefaults.contentPadding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)

    val shape: CornerBasedShape
        @Composable get() = CircleShape

    val multilineShape: CornerBasedShape
        @Composable get() = RoundedCornerShape(20.dp)

    val colors: TextFieldColors
        @Composable
        get() {
            val scheme = MaterialTheme.colorScheme
            // Only these six slots are overridden, and every other slot keeps the library default.
            // The container stays surface whether the field is focused or not, so focus shows only
            // through the slots left at their defaults.
            return OutlinedTextFieldDefaults.colors(
                focusedContainerColor = scheme.surface,
                unfocusedContainerColor = scheme.surface,
                unfocusedBorderColor = scheme.onSurface.copy(alpha = 0.12f),
                unfocusedLabelColor = scheme.onSurface.copy(alpha = 0.6f),
                focusedPlaceholderColor = scheme.onSurface.copy(alpha = 0.6f),
                unfocusedPlaceholderColor = scheme.onSurface.copy(alpha = 0.6f)
            )
        }
}
