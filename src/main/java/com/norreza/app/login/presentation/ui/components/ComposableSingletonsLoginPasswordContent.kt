/*
 * Holds three preview lambdas that render LoginPasswordContent in fixed states: empty with the
 * password hidden, an entered password with an error message, and empty with the password shown.
 * Each lambda is built once in a private val and handed out by an internal getter, so every read
 * returns the same instance. Callbacks are remembered empty lambdas, which keeps their identity
 * stable across recompositions.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.norreza.app.login.presentation.LoginUiModel

internal object ComposableSingletonsLoginPasswordContentKt {
  private val emptyPreviewLambda: @Composable () -> Unit =
      @Composable {
        LoginPasswordContent(
          uiModel = LoginUiModel(
            passwordValue = "", passwordVisible = false, 
          ), 
          isOtpSending = false, 
          onPasswordChange = remember { { } }, 
          onTogglePasswordVisibility = remember { { } }, 
          onLoginClick = remember { { } }, 
          onForgotPasswordClick = remember { { } }, 
        )
      }

  private val errorPreviewLambda: @Composable () -> Unit =
      @Composable {
        // Only passwordValue and passwordError are set here, so passwordVisible takes whatever
        // default LoginUiModel declares.
        LoginPasswordContent(
          uiModel = LoginUiModel(
            passwordValue = "wrongpass", 
            passwordError = "رمز عبور اشتباه است. لطفاً دوباره تلاش کنید", 
          ), 
          isOtpSending = false, 
          onPasswordChange = remember { { } }, 
          onTogglePasswordVisibility = remember { { } }, 
          onLoginClick = remember { { } }, 
          onForgotPasswordClick = remember { { } }, 
        )
      }

  private val passwordVisiblePreviewLambda: @Composable () -> Unit =
      @Composable {
        LoginPasswordContent(
          uiModel = LoginUiModel(
            passwordValue = "", passwordVisible = true, 
          ), 
          isOtpSending = false, 
          onPasswordChange = remember { { } }, 
          onTogglePasswordVisibility = remember { { } }, 
          onLoginClick = remember { { } }, 
          onForgotPasswordClick = remember { { } }, 
        )
      }

  /**
   * The getters return the stored lambda rather than building a new one on each access.
   */
  internal val emptyPreview: @Composable () -> Unit
    get() = emptyPreviewLambda

  internal val errorPreview: @Composable () -> Unit
    get() = errorPreviewLambda

  internal val passwordVisiblePreview: @Composable () -> Unit
    get() = passwordVisiblePreviewLambda
}
