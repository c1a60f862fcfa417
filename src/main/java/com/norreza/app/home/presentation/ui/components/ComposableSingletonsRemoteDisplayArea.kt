/*
 * Holds three composable lambdas: one draws nothing, and two draw RemoteDisplayArea with the same
 * text.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.runtime.Composable

internal val `remoteDisplayAreaEmptyLambda`: @Composable() () -> Unit = {}

internal val `remoteDisplayAreaFalseLambda`: @Composable() () -> Unit = {
    RemoteDisplayArea("سامانه ردیاب ۱", false, {})
}

/**
 * Differs from the false lambda only in its boolean argument.
 */
internal val `remoteDisplayAreaTrueLambda`: @Composable() () -> Unit = {
    RemoteDisplayArea("سامانه ردیاب ۱", true, {})
}
