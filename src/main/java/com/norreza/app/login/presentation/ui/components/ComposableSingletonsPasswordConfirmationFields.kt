/*
 * Holds fixed Compose lambdas for a password field and a confirm-password field: their text labels
 * and lock icons, plus preview content. Each value is built once, when the object is first used,
 * and then reused, so callers pass the same lambda instance on every recomposition.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_confirm_password_label
import com.norreza.app.login.generated.resources.registration_password_label
import com.norreza.app.login.generated.resources.lock

@Suppress("NAME_SHADOWING", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
internal object ComposableSingletonsPasswordConfirmationFieldsKt {
  /**
   * The label string is looked up each time this lambda composes, not when the object is created.
   */
  internal val passwordLabel: @Composable () -> Unit = {
    XText((stringResource(Res.string.registration_password_label)))
  }

  /**
   * A null content description marks the icon as decorative for accessibility services; its size
   * is fixed at 24 dp and its tint comes from the current theme.
   */
  internal val passwordLockIcon: @Composable () -> Unit = {
    val painter: Painter = (painterResource(Res.drawable.lock))
    XIcon(
      contentDescription = (null),
      painter = (painter),
      modifier = (Modifier.size(24.dp)),
      tint = (MaterialTheme.colorScheme.onSurfaceVariant)
    )
  }

  /**
   * Same pattern as passwordLabel, using the confirm-password string.
   */
  internal val confirmPasswordLabel: @Composable () -> Unit = {
    XText((stringResource(Res.string.registration_confirm_password_label)))
  }

  /**
   * Identical to passwordLockIcon but kept as a separate value, so changing one field's icon
   * leaves the other untouched.
   */
  internal val confirmPasswordLockIcon: @Composable () -> Unit = {
    val painter: Painter = (painterResource(Res.drawable.lock))
    XIcon(
      contentDescription = (null),
      painter = (painter),
      modifier = (Modifier.size(24.dp)),
      tint = (MaterialTheme.colorScheme.onSurfaceVariant)
    )
  }

  // Preview content with no-op callbacks
  internal val preview: @Composable () -> Unit = {
    val function2: (String) -> Unit = remember<(String) -> Unit> { { } }
    val function3: (String) -> Unit = remember<(String) -> Unit> { { } }
    val function4: () -> Unit = remember<() -> Unit> { { } }
    PasswordConfirmationFields(
      ("password123"),
      ("password123"),
      (function2),
      (function3),
      (function4),
      (false),
      (Modifier.padding(24.dp))
    )
  }
}
