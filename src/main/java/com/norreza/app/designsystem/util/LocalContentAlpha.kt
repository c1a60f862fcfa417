package com.norreza.app.designsystem.util

import androidx.compose.runtime.compositionLocalOf

/**
 * Alpha that XText and XIcon apply to the current content colour when no colour is given.
 */
val LocalContentAlpha = compositionLocalOf { 1f }
