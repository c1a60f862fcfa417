package com.norreza.app.designsystem

import androidx.compose.ui.text.font.FontFamily

/**
 * The number font, for text whose digits must use it whatever the style says.
 */
val numberFont: FontFamily
    get() = NumberFont
