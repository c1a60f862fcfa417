/*
 * Holds two composable lambdas that render LoginContent with a fixed phone number and empty change
 * and submit callbacks. The object creates each lambda once, so every use gets the same instance,
 * and no real login flow is needed to draw the screen.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.login.presentation.LoginUiModel

internal object ComposableSingletonsLoginContentKt {
    internal val preview: @Composable () -> Unit = {
        LoginContent(
            uiModel = LoginUiModel(phoneNumber = "09123456789"),
            onPhoneNumberChange = {},
            onSubmit = {},
        )
    }

    /**
     * Takes the same input as preview except that checkPhoneState is UiState.Loading, so
     * LoginContent gets its in-progress state.
     */
    internal val loadingPreview: @Composable () -> Unit = {
        LoginContent(
            uiModel = LoginUiModel(
                phoneNumber = "09123456789",
                checkPhoneState = UiState.Loading,
            ),
            onPhoneNumberChange = {},
            onSubmit = {},
        )
    }
}
