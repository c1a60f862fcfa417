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

/**
 * Fixed LoginPasswordFooter states plus the forgot-password label. Each remember keeps one no-op
 * lambda per call site across recompositions, so the callback arguments stay the same instance.
 */
internal object ComposableSingletonsLoginPasswordFooterKt {
  private val enabledPreview: @Composable () -> Unit =
      @Composable {
        LoginPasswordFooter(
          isLoading = false, 
          isOtpSending = false, 
          onLoginClick = remember { { } }, 
          onForgotPasswordClick = remember { { } }, 
        )
      }

  private val otpSendingPreview: @Composable () -> Unit =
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

  private val loadingPreview: @Composable () -> Unit =
      @Composable {
        // Loading state; login is also disabled here.
        LoginPasswordFooter(
          isLoading = true, 
          isOtpSending = true, 
          onLoginClick = remember { { } }, 
          onForgotPasswordClick = remember { { } }, 
        )
      }

  /**
   * The RowScope receiver means this label can only be used as content inside a Row scope. Primary
   * color and underline give it a link-style look.
   */
  private val forgotPasswordLabel: @Composable RowScope.() -> Unit =
      @Composable {
        XText(
          text = stringResource(Res.string.login_forgot_password), 
          color = MaterialTheme.colorScheme.primary, 
          textDecoration = TextDecoration.Underline, 
          style = MaterialTheme.typography.bodyMedium, 
        )
      }

  internal val `lambda$-1062101232`: @Composable () -> Unit
    /**
     * As with the other getters, the JVM name swaps the minus sign for an underscore.
     */
    @JvmName("getLambda\$_1062101232\$login")
    get() = enabledPreview

  internal val `lambda$-1135591617`: @Composable () -> Unit
    @JvmName("getLambda\$_1135591617\$login")
    get() = otpSendingPreview

  internal val `lambda$-1122009085`: @Composable () -> Unit
    @JvmName("getLambda\$_1122009085\$login")
    get() = loadingPreview

  internal val `lambda$1443271096`: @Composable RowScope.() -> Unit
    @JvmName("getLambda\$1443271096\$login")
    get() = forgotPasswordLabel
}
