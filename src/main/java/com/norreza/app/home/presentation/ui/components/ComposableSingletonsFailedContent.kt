package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.norreza.app.designsystem.XText
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.home_retry

import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas of the failed content: the retry button label and the preview.
object ComposableSingletonsFailedContentKt {
  /**
   * Label of the retry button, read from the home string resources.
   */
  internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
    XText(
      text = stringResource(Res.string.home_retry),
    )
  }

  /**
   * Preview with a no-op onRetry, so the retry button does nothing.
   */
  internal val preview: @Composable () -> Unit = {
    FailedContent(onRetry = {})
  }
}
