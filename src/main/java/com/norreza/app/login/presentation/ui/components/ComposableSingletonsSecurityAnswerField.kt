package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_security_answer_label

import org.jetbrains.compose.resources.stringResource

/**
 * Shared composable lambdas used by the security answer field.
 */
object ComposableSingletonsSecurityAnswerFieldKt {
  // Field label
  internal val answerLabel: @Composable () -> Unit = {
    XText(stringResource(Res.string.registration_security_answer_label))
  }

  // Sample field with an empty answer
  internal val emptyPreview: @Composable () -> Unit = {
    SecurityAnswerField("", {}, "پاسخ را وارد کنید")
  }

  // Sample field with a filled answer
  internal val filledPreview: @Composable () -> Unit = {
    SecurityAnswerField("دبستان شهید رجایی", {}, "پاسخ را وارد کنید")
  }
}
