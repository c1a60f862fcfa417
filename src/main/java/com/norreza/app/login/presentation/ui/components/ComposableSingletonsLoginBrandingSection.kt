package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Two stored lambdas that differ only in the argument passed to LoginBrandingSection.
 */
internal object ComposableSingletonsLoginBrandingSectionKt {
    internal val `lambda$-498554700`: @Composable () -> Unit = {
        LoginBrandingSection(1)
    }

    internal val `lambda$995357749`: @Composable () -> Unit = {
        LoginBrandingSection(2)
    }
}
