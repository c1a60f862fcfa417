/*
 * Holds fixed composable lambdas that supply the placeholder, label, leading icon and
 * continue-button content for a two-field name form, plus a preview of that form. Each is a val,
 * so reading it returns the same lambda instance every time instead of building a new one. Text
 * comes from the module's generated string resources through stringResource, and icons come
 * through painterResource. No state is shared between the lambdas, and each one reads theme values
 * only when it is composed.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.person
import com.norreza.app.login.generated.resources.registration_continue
import com.norreza.app.login.generated.resources.registration_first_name_label
import com.norreza.app.login.generated.resources.registration_first_name_placeholder
import com.norreza.app.login.generated.resources.registration_last_name_label
import com.norreza.app.login.generated.resources.registration_last_name_placeholder

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas used by the registration step 1 sheet.
internal object ComposableSingletonsRegistrationStep1SheetKt {
  /**
   * Placeholder text for the first-name field. It pairs with firstNameLabel at the end of the
   * object.
   */
  internal val firstNamePlaceholder: @Composable () -> Unit = {
    XText(
      text = stringResource(Res.string.registration_first_name_placeholder),
    )
  }

  /**
   * Decorative 24 dp person icon tinted with the theme's outline color. Its contentDescription is
   * null, so screen readers skip it.
   */
  internal val firstNameIcon: @Composable () -> Unit = {
    XIcon(modifier = Modifier.size(24.dp), painter = painterResource(Res.drawable.person),
        contentDescription = null, tint = MaterialTheme.colorScheme.outline)
  }

  /**
   * Same content as firstNameIcon, so edit both if the two should stay alike.
   */
  internal val lastNameIcon: @Composable () -> Unit = {
    XIcon(modifier = Modifier.size(24.dp), painter = painterResource(Res.drawable.person),
        contentDescription = null, tint = MaterialTheme.colorScheme.outline)
  }

  internal val lastNameLabel: @Composable () -> Unit = {
    XText(
      text = stringResource(Res.string.registration_last_name_label),
    )
  }

  /**
   * The RowScope receiver lets this be passed as button content. It nests its own Row to set start
   * arrangement and vertical centering.
   */
  internal val continueButtonContent: @Composable RowScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
      XText(
        text = stringResource(Res.string.registration_continue),
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
      )
      // Adds an 8 dp gap between the label and the chevron.
      Spacer(modifier = Modifier.size(8.dp))
      // The chevron comes from the shared design-system resources rather than the login module's
      // Res. Unlike the name icons, it passes no tint.
      XIcon(modifier = Modifier.size(20.dp), painter = painterResource(DesignSystemResources.drawable.chevron_left),
          contentDescription = null)
    }
  }

  internal val lastNamePlaceholder: @Composable () -> Unit = {
    XText(
      text = stringResource(Res.string.registration_last_name_placeholder),
    )
  }

  /**
   * Renders RegistrationStep1Sheet with fixed sample names and no-op callbacks, so typing or
   * pressing continue changes nothing.
   */
  internal val preview: @Composable () -> Unit = {
    RegistrationStep1Sheet(firstName = "امیر", lastName = "محمدی",
        onFirstNameChange = {}, onLastNameChange = {}, onContinue = {})
  }

  internal val firstNameLabel: @Composable () -> Unit = {
    XText(
      text = stringResource(Res.string.registration_first_name_label),
    )
  }
}
