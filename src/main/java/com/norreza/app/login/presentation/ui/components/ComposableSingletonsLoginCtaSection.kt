/*
 * Holds two composable lambdas that call LoginCtaSection with an empty submit handler and
 * isPhoneValid true. They differ only in isLoading, which is false in one and true in the other.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLoginCtaSectionKt {
    internal val preview: @Composable () -> Unit = {
        LoginCtaSection(
            onSubmit = {},
            isLoading = false,
            isPhoneValid = true,
        )
    }

    internal val loadingPreview: @Composable () -> Unit = {
        LoginCtaSection(
            onSubmit = {},
            isLoading = true,
            isPhoneValid = true,
        )
    }
}
