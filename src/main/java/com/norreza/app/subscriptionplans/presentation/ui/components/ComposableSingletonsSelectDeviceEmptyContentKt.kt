/*
 * Holds a single stored composable lambda that renders SelectDeviceEmptyContent with no arguments
 * passed.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Composable Singletons SelectDeviceEmptyContent
 */
internal object ComposableSingletonsSelectDeviceEmptyContentKt {
    val selectDeviceEmptyContentLambda: @Composable () -> Unit = { 
        SelectDeviceEmptyContent()
    }
}
