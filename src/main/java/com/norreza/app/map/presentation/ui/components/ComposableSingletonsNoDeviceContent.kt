package com.norreza.app.map.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Shared preview lambda. onAddDeviceClick does nothing.
 */
internal val noDeviceContentPreview: @Composable () -> Unit = { NoDeviceContent(onAddDeviceClick = {}) }
