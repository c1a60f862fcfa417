package com.norreza.app.login.presentation.ui.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable in the light and the dark theme.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class AppPreviews

/**
 * Previews a composable on the light and the dark colour scheme.
 */
@Preview(name = "Light colors", showBackground = true)
@Preview(name = "Dark colors", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewThemeColors
