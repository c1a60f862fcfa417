/*
 * Holds two composable lambdas as object properties, so each is built once and reused: a preview
 * that renders the detail screen root with fixed sample data, and a label that shows the localized
 * retry string.
 */
package com.norreza.app.tutorial.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.tutorial.data.model.TutorialDetailDto
import com.norreza.app.tutorial.generated.resources.Res
import com.norreza.app.tutorial.generated.resources.tutorial_retry
import com.norreza.app.tutorial.presentation.TutorialDetailUiModel
import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas of the tutorial detail screen: the preview content and the retry button label.
object ComposableSingletonsTutorialDetailScreenKt {
    /**
     * The sample DTO is wrapped in UiState.Success so the preview shows the success state, and
     * both callbacks are no-ops.
     */
    internal val preview: @Composable () -> Unit = {
        TutorialDetailScreenRoot(
            uiModel = TutorialDetailUiModel(UiState.Success(TutorialDetailDto(
                id = 1,
                title = "آموزش",
                bodyHtml = "<p>متن نمونه</p>",
            )
        )), onRetry = {}, onBackClick = {})
    }

    /**
     * The RowScope receiver lets this lambda fill a row-based content slot.
     */
    internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(Res.string.tutorial_retry))
    }
}
