/*
 * Holds preview lambdas for LoginPasswordFooter in three states, plus the content of the
 * underlined forgot-password label. Each lambda is stored once in a private val and read through
 * an internal getter, so callers share one instance. The previews vary only isLoading and
 * isOtpSending: both false, only isOtpSending true, and both true. The button callbacks are
 * remembered no-op lambdas.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextDecoration

import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.login_forgot_password

import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsLoginPasswordFooterKt {
  private val enabledPreviewLambda: @Composable () -> Unit =
      @Composable {
        LoginPasswordFooter(
          isLoading = false, 
          isOtpSending = false, 
          onLoginClick = remember { { } }, 
          onForgotPasswordClick = remember { { } }, 
        )
      }

  private val otpSendingPreviewLambda: @Composable () -> Unit =
      @Composable {
        // Idle but disabled: isLoading is false, so only isOtpSending separates this from the
        // enabled state.
        LoginPasswordFooter(
          isLoading = false, 
          isOtpSending = true, 
          onLoginClick = remember { { } }, 
          onForgotPasswordClick = remember { { } }, 
        )
      }

  /**
   * Both flags are true here, so this state differs from the OTP-sending preview only through
   * isLoading.
   */
  private val loadingPreviewLambda: @Composable () -> Unit =
      @Composable {
        LoginPasswordFooter(
          isLoading = true, 
          isOtpSending = true, 
          onLoginClick = remember { { } }, 
          onForgotPasswordClick = remember { { } }, 
        )
      }

  /**
   * Takes RowScope as receiver, so it can only be invoked inside a Row-like scope. It reads the
   * string resource, primary color and bodyMedium style from the current theme at composition
   * time.
   */
  private val forgotPasswordLabelLambda: @Composable RowScope.() -> Unit =
      @Composable {
        XText(
          text = stringResource(Res.string.login_forgot_password), 
          color = MaterialTheme.colorScheme.primary, 
          textDecoration = TextDecoration.Underline, 
          style = MaterialTheme.typography.bodyMedium, 
        )
      }

  internal val enabledPreview: @Composable () -> Unit
    get() = enabledPreviewLambda

  internal val otpSendingPreview: @Composable () -> Unit
    get() = otpSendingPreviewLambda

  internal val loadingPreview: @Composable () -> Unit
    get() = loadingPreviewLambda

  internal val forgotPasswordLabel: @Composable RowScope.() -> Unit
    get() = forgotPasswordLabelLambda
}
