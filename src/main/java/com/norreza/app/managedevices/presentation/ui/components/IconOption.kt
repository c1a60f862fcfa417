package com.norreza.app.managedevices.presentation.ui.components

import org.jetbrains.compose.resources.DrawableResource

/**
 * File-private; data class equality compares both key and icon.
 */
private data class IconOption(
    val key: String,
    val iconRes: DrawableResource
)
