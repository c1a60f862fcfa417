package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.norreza.app.login.presentation.LoginUiModel

/**
 * Fixed password-step states for LoginPasswordContent. Every callback is a no-op, so only the
 * uiModel and passwordVisible values change what is shown.
 */
internal object ComposableSingletonsLoginPasswordContentKt {
  private val emptyPreview: @Composable () -> Unit =
      @Composable {
        // Baseline state: empty password, field masked, no error.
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

  private val errorPreview: @Composable () -> Unit =
      @Composable {
        // Error state: a typed password together with passwordError, so the message is shown next
        // to non-empty input.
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

  private val passwordVisiblePreview: @Composable () -> Unit =
      @Composable {
        // Same empty input as the baseline but with passwordVisible true, so only the visibility
        // toggle differs.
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

  internal val `lambda$-1814275057`: @Composable () -> Unit
    /**
     * JvmName sets the getter's JVM method name, where the minus sign of the Kotlin name appears
     * as an underscore.
     */
    @JvmName("getLambda\$_1814275057\$login")
    get() = emptyPreview

  internal val `lambda$-617134993`: @Composable () -> Unit
    @JvmName("getLambda\$_617134993\$login")
    get() = errorPreview

  internal val `lambda$539450718`: @Composable () -> Unit
    @JvmName("getLambda\$539450718\$login")
    get() = passwordVisiblePreview
}
