/*
 * Holds one shared composable lambda that draws WelcomeSuccessRing with no arguments.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsWelcomeSuccessRing {
    val welcomeSuccessRingLambda: @Composable () -> Unit = {
        WelcomeSuccessRing()
    }
}
