package com.norreza.app.managedevices.presentation.ui.components

import org.jetbrains.compose.resources.DrawableResource

/**
 * Internal to the module; data class equality compares both key and icon.
 */
internal data class IconOption(
    val key: String,
    val iconRes: DrawableResource
)
