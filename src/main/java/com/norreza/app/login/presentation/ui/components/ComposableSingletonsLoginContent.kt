package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.login.presentation.LoginUiModel

internal object `ComposableSingletons$LoginContentKt` {
    /**
     * The default model, holding only a sample number.
     */
    internal val `lambda$-1577254993`: @Composable () -> Unit = {
        LoginContent(
            uiModel = LoginUiModel(normalizedPhone = "09123456789"),
            onPhoneChanged = {},
            onContinueClicked = {},
        )
    }

    /**
     * Same number, but phone verification is UiState.Loading, so this shows the in-progress
     * screen.
     */
    internal val `lambda$1181542573`: @Composable () -> Unit = {
        LoginContent(
            uiModel = LoginUiModel(
                normalizedPhone = "09123456789",
                phoneVerificationState = UiState.Loading,
            ),
            onPhoneChanged = {},
            onContinueClicked = {},
        )
    }
}
