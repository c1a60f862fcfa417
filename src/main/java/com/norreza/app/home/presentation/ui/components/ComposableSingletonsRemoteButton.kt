/*
 * Holds two composable lambdas that each render a RemoteButton with a fixed icon, label and flag,
 * and a click handler that does nothing.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.runtime.Composable

import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.lock
import com.norreza.app.home.generated.resources.mic

internal val `remoteButtonArmedLambda`: @Composable() () -> Unit = {
    RemoteButton(Res.drawable.lock, "مسلح", false, {})
}

/**
 * Only this lambda passes true as the third argument.
 */
internal val `remoteButtonListeningLambda`: @Composable() () -> Unit = {
    RemoteButton(Res.drawable.mic, "حالت شنود", true, {})
}
