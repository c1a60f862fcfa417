/*
 * Holds composable lambdas for the password form, each built once and stored in a field. Two are
 * content slots: a placeholder text read from string resources, and a 24 dp lock icon tinted with
 * the theme's onSurfaceVariant color. The other two are previews of LoginPasswordForm with no-op
 * callbacks.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.login_password_placeholder
import com.norreza.app.login.generated.resources.lock
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsLoginPasswordFormKt {
  internal val passwordPlaceholder: @Composable () -> Unit = { XText(text = stringResource(Res.string.login_password_placeholder)) }

  /**
   * contentDescription is null, so accessibility services treat the icon as decorative.
   */
  internal val lockIcon: @Composable () -> Unit = { XIcon(painter = painterResource(Res.drawable.lock), contentDescription = null, modifier = Modifier.size(24.dp), tint = (MaterialTheme.colorScheme.onSurfaceVariant)) }

  /**
   * Default state: empty hidden password and null errorMessage.
   */
  internal val preview: @Composable () -> Unit = { LoginPasswordForm(password = "", passwordVisible = false, errorMessage = null, onPasswordChange = {}, onTogglePasswordVisibility = {}) }

  /**
   * A filled password plus a non-null errorMessage renders the form's error state.
   */
  internal val errorPreview: @Composable () -> Unit = { LoginPasswordForm(password = "wrongpass", passwordVisible = false, errorMessage = "رمز عبور اشتباه است. لطفاً دوباره تلاش کنید", onPasswordChange = {}, onTogglePasswordVisibility = {}) }
}
