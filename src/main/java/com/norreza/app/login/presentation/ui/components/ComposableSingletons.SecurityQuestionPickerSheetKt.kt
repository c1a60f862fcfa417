/*
 * Defines composable lambdas that render SecurityQuestionPickerSheet in three UiState cases:
 * Success with five questions, Loading and Failed. A separate RowScope lambda supplies the retry
 * label. Every sheet lambda passes empty onSelect and onRetry callbacks, so the output depends
 * only on the state and excludedQuestionId arguments.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.login.data.model.SecurityQuestion
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_security_questions_retry
import org.jetbrains.compose.resources.stringResource

/**
 * Because it extends RowScope, this lambda can only be invoked where a RowScope receiver is
 * available; the label text comes from stringResource during composition.
 */
internal val retryButtonContent: @Composable RowScope.() -> Unit = {
    XText(
        text = stringResource(Res.string.registration_security_questions_retry),
    )
}

/**
 * The excludedQuestionId of 2 matches the second of the five listed ids, so the selection refers
 * to an entry that exists.
 */
internal val loadedSheetContent: @Composable () -> Unit =
    {
        SecurityQuestionPickerSheet(
            securityQuestionsState =
                UiState.Success(
                    listOf(
                        SecurityQuestion(1, "نام اولین مدرسه شما چیست؟"),
                        SecurityQuestion(2, "نام حیوان خانگی شما چیست؟"),
                        SecurityQuestion(3, "نام دوست صمیمی دوران کودکی شما چیست؟"),
                        SecurityQuestion(4, "شهر محل تولد مادر شما کجاست؟"),
                        SecurityQuestion(5, "اولین شماره تلفن شما چه بود؟"),
                    ),
                ),
            excludedQuestionId = 2,
            onSelect = {},
            onRetry = {},
        )
    }

/**
 * Pairs UiState.Loading with a null excludedQuestionId, since no list is loaded for an id to
 * match.
 */
internal val loadingSheetContent: @Composable () -> Unit =
    {
        SecurityQuestionPickerSheet(
            securityQuestionsState = UiState.Loading,
            excludedQuestionId = null,
            onSelect = {},
            onRetry = {},
        )
    }

/**
 * Wraps a fixed message in ErrorModel.Message inside UiState.Failed; because onRetry is empty, any
 * retry triggered here has no effect.
 */
internal val failedSheetContent: @Composable () -> Unit =
    {
        SecurityQuestionPickerSheet(
            securityQuestionsState = UiState.Failed(ErrorModel.Message("خطا در دریافت سوالات امنیتی")),
            excludedQuestionId = null,
            onSelect = {},
            onRetry = {},
        )
    }
