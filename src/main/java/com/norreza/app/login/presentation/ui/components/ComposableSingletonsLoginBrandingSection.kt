/*
 * Holds two composable lambdas, created once with the object, that render LoginBrandingSection
 * with the argument 1 or 2.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLoginBrandingSectionKt {
    internal val phoneStepPreview: @Composable () -> Unit = {
        LoginBrandingSection(1)
    }

    internal val otpStepPreview: @Composable () -> Unit = {
        LoginBrandingSection(2)
    }
}
