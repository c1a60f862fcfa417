/*
 * Holds a composable lambda that shows a RemoteCard with fixed text, flags and empty callbacks.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.runtime.Composable

internal val `remoteCardLambda`: @Composable() () -> Unit = {
    RemoteCard("سامانه ردیاب ۱", true, true, false, false, {}, {}, {}, {}, {}, {})
}
