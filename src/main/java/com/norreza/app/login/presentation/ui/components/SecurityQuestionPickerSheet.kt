/*
 * Shows a bottom sheet that cannot be dismissed, and its body follows the state of a
 * security-question load. It shows a spinner while loading or before loading starts, an error with
 * a retry button on failure, an empty-state message for an empty list, and a scrollable list of
 * questions otherwise. The caller owns all state. The sheet only reports a tapped question through
 * onSelect and a retry through onRetry, and it disappears only when the caller stops composing it.
 * A question matching excludedQuestionId stays visible but can't be chosen. Three previews show
 * the success, loading and failure branches.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.common.UiState
import com.norreza.app.common.asString
import com.norreza.app.data.ErrorConst
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XModalBottomSheet
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.data.model.SecurityQuestion
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_security_questions_empty

import org.jetbrains.compose.resources.stringResource

/**
 * Bottom sheet listing the security questions. The question whose id equals
 * [excludedQuestionId] is shown dimmed and can't be selected.
 */
@Composable
fun SecurityQuestionPickerSheet(
    securityQuestionsState: UiState<List<SecurityQuestion>>,
    excludedQuestionId: Int?,
    onSelect: (SecurityQuestion) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // skipPartiallyExpanded opens the sheet straight to full height, and because
    // confirmValueChange rejects the Hidden target, a swipe down snaps the sheet back instead of
    // closing it.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            // The user can't hide the sheet.
            confirmValueChange = {
                it != SheetValue.Hidden
            },
        )
    // onDismissRequest does nothing, so a scrim tap or back press leaves the sheet open as well.
    XModalBottomSheet(
        onDismissRequest = {},
        modifier = modifier,
        sheetState = sheetState,
    ) {
        // This is re-evaluated on every recomposition with a new state, and Loading and
        // Uninitialized share the spinner, so a sheet shown before any fetch starts is never
        // blank.
        when (securityQuestionsState) {
            is UiState.Loading,
            UiState.Uninitialized,
            -> {
                // The fixed vertical padding gives the spinner a steady area instead of a thin
                // strip.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                vertical = 32.dp,
                            ),
                ) {
                    XCircularProgressIndicator()
                }
            }

            is UiState.Failed -> {
                // The message is centred above the retry button, and horizontal padding keeps long
                // error text off the sheet edges.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 24.dp,
                                vertical = 32.dp,
                            ),
                ) {
                    // asString turns the failure's error value into display text.
                    XText(
                        text = securityQuestionsState.error.asString(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(16.dp))
                    // onRetry is forwarded unchanged, and the sheet does not switch to loading by
                    // itself, so the spinner returns only once the caller passes a Loading state.
                    XButton(
                        onClick = onRetry,
                        content = {
                            XText("تلاش مجدد")
                        },
                    )
                }
            }

            is UiState.Success -> {
                if (securityQuestionsState.value.isEmpty()) {
                    // An empty list shows an empty-state message.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 32.dp),
                    ) {
                        // The empty-state text comes from the module's generated string resources
                        // through stringResource.
                        XText(
                            text = stringResource(Res.string.registration_security_questions_empty),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                } else {
                    // LazyColumn composes only the visible rows, and the bottom padding keeps the
                    // last question clear of the sheet's lower edge.
                    LazyColumn(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = 32.dp),
                    ) {
                        // No key is given, so rows are tracked by position in the list.
                        items(securityQuestionsState.value) { question ->
                            val isExcluded = excludedQuestionId != null && question.id == excludedQuestionId
                            // isExcluded is true only when excludedQuestionId is non-null and
                            // equals question.id. For example, with excludedQuestionId = 2 the row
                            // with id 2 is dimmed and ids 1, 3 and 4 stay clickable, and with null
                            // every row is enabled.
                            Column(horizontalAlignment = Alignment.Start) {
                                // clickable comes before padding in the chain, so the whole padded
                                // row is the touch target, and enabled = !isExcluded ignores taps
                                // on the excluded row while still drawing it.
                                XText(
                                    text = question.question,
                                    color =
                                        if (isExcluded) {
                                            // The faded colour is the only visible sign that this
                                            // row is disabled.
                                            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
                                        } else {
                                            MaterialTheme.colorScheme.onSurface
                                        },
                                    style = MaterialTheme.typography.bodyLarge,
                                    textAlign = TextAlign.Start,
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .clickable(
                                                enabled = !isExcluded,
                                                onClick = { onSelect(question) },
                                            ).padding(
                                                horizontal = 24.dp,
                                                vertical = 16.dp,
                                            ),
                                )
                                // A faint divider follows every row, including the last one.
                                HorizontalDivider(
                                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview()
@Composable
private fun SecurityQuestionPickerSheetPreview() {
    XTheme {
        // Four sample questions with no exclusion render every row at full colour and clickable.
        SecurityQuestionPickerSheet(
            securityQuestionsState =
                UiState.Success(
                    listOf(
                        SecurityQuestion(1, "اولین حرف اسم مادر شما"),
                        SecurityQuestion(2, "رشته تحصیلی که در دبیرستان خوانده اید چه بود"),
                        SecurityQuestion(3, "نام مدرسه ابتدایی تحصیلی شما چه بود"),
                        SecurityQuestion(4, "بهترین دوست دوران تحصیل شما چه کسی بود"),
                    ),
                ),
            excludedQuestionId = null,
            onSelect = {},
            onRetry = {},
        )
    }
}

@Preview()
@Composable
private fun SecurityQuestionPickerSheetLoadingPreview() {
    XTheme {
        // Passing Loading renders only the centred spinner branch.
        SecurityQuestionPickerSheet(
            securityQuestionsState = UiState.Loading,
            excludedQuestionId = null,
            onSelect = {},
            onRetry = {},
        )
    }
}

@Preview()
@Composable
private fun SecurityQuestionPickerSheetFailedPreview() {
    // The failure preview renders the error text and the retry button, and its no-op callbacks
    // mean the button does nothing here.
    XTheme {
        // Uses the no-network failure.
        SecurityQuestionPickerSheet(
            securityQuestionsState =
                UiState.Failed(
                    ErrorConst.noNetwork,
                ),
            excludedQuestionId = null,
            onSelect = {},
            onRetry = {},
        )
    }
}
