/*
 * Holds two composable lambdas that render fixed no-device screen content with constant arguments,
 * so nothing shown reacts to input.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val `noDeviceContentFullLambda`: @Composable() () -> Unit = {
    val modifier = Modifier.fillMaxSize()
    RemoteCard("سامانه ردیاب ۱", false, false, false, false, {}, {}, {}, {}, {}, {}, modifier)
}

internal val `noDeviceContentDefaultLambda`: @Composable() () -> Unit = {
    NoDeviceContent({})
}
