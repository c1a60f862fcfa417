/*
 * Defines the app's light and dark colour schemes and applies one of them, together with
 * XAppTypography, through MaterialTheme. The XTheme object next to the function offers colours
 * that ignore the scheme and a shortcut to the typography of the nearest MaterialTheme.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Only the four primary roles are set; every other role keeps lightColorScheme's default.
 */
private val LightColors = lightColorScheme(
    primary = Color(0xFF1565C0),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD3E3FD),
    onPrimaryContainer = Color(0xFF041E49),
)

/**
 * Sets the same four roles as LightColors; every other role keeps darkColorScheme's default.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFF9FC2F8),
    onPrimary = Color(0xFF062E6F),
    primaryContainer = Color(0xFF0B4A9E),
    onPrimaryContainer = Color(0xFFD3E3FD),
)

/**
 * The app theme: Material 3 with the app colours and [XAppTypography].
 */
@Composable
fun XTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // darkTheme defaults to the system setting, so a caller that passes it explicitly overrides
    // the system choice.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = XAppTypography,
        content = content,
    )
}

object XTheme {
    /**
     * Fixed colours that do not change with the light or dark scheme.
     */
    object Colors {
        val green = Color(0xFF2E7D32)
        val danger = Color(0xFFD32F2F)
    }

    /**
     * Reads MaterialTheme.typography from the nearest MaterialTheme. That is XAppTypography only
     * when the read happens inside XTheme.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
