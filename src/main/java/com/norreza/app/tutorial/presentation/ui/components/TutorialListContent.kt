/*
 * Renders a tutorials screen whose body depends on the tutorials state held in the UI model. A
 * padded column always shows the title first. Below it comes one of four views: a loading spinner,
 * an error message with a retry button, an empty-list message, or a scrolling list of cards. User
 * actions go upward through callbacks: a card click reports that tutorial's id and the retry
 * button calls onRetry, so the caller owns loading and navigation. A preview draws the list with
 * one sample item inside the app theme.
 */
package com.norreza.app.tutorial.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.tutorial.data.model.TutorialListItemDto
import com.norreza.app.tutorial.generated.resources.Res
import com.norreza.app.tutorial.generated.resources.tutorial_empty
import com.norreza.app.tutorial.generated.resources.tutorial_error
import com.norreza.app.tutorial.generated.resources.tutorial_title
import com.norreza.app.tutorial.presentation.TutorialListUiModel

import org.jetbrains.compose.resources.stringResource

/**
 * Holds no state of its own, so everything it shows comes from uiModel and every action leaves
 * through the two callbacks.
 */
@Composable
fun TutorialListContent(
    uiModel: TutorialListUiModel,
    onTutorialClick: (Int) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        XText(
            text = stringResource(Res.string.tutorial_title),
            modifier = Modifier.padding(vertical = 16.dp),
            style = MaterialTheme.typography.headlineSmall,
        )
        // Binding the state to a local val lets the when branches smart-cast it, which is how the
        // Success branch can read its value directly.
        when (val tutorialsState = uiModel.tutorialsState) {
            // Uninitialized is drawn the same as Loading, so the area shows a spinner before the
            // first load starts rather than staying blank.
            UiState.Uninitialized,
            UiState.Loading,
            -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                XCircularProgressIndicator()
            }

            is UiState.Failed -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    XText(text = stringResource(Res.string.tutorial_error))
                    XButton(
                        onClick = onRetry,
                        modifier = Modifier.padding(top = 16.dp),
                    ) { XText(text = "تلاش مجدد") }
                }
            }

            is UiState.Success -> {
                val tutorials = tutorialsState.value
                // A successful load with no items gets its own centered message instead of an
                // empty list; for example, Success(emptyList()) lands here.
                if (tutorials.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        XText(
                            text = stringResource(Res.string.tutorial_empty),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                } else {
                    // Only the width is filled, because the list sits below the title in the outer
                    // Column and takes the height left over, scrolling within it.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Keying by id keeps each card's identity when the list changes order, so
                        // ids must be unique within the list because lazy lists reject duplicate
                        // keys. Each click lambda captures its own tutorial's id, so tapping the
                        // preview's item would pass 1.
                        items(
                            items = tutorials,
                            key = { it.id },
                        ) { tutorial ->
                            TutorialListCard(
                                tutorial = tutorial,
                                onClick = { onTutorialClick(tutorial.id) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Uses a Success state with one non-empty item, so the preview shows the card list branch rather
 * than the empty or loading views.
 */
@Preview
@Composable
private fun TutorialListContentPreview() {
    XTheme {
        TutorialListContent(
            uiModel = TutorialListUiModel(
                tutorialsState = UiState.Success(
                    listOf(
                        TutorialListItemDto(
                            id = 1,
                            title = "آشنایی با فکتور موقعیت",
                            description = "پیش‌نیاز ثبت معامله. فکتور موقعیت ریسک‌سنجی هر ترید را مشخص می‌کند.",
                            thumbnailResId = null,
                            video = null,
                        ),
                    ),
                ),
            ),
            onTutorialClick = {},
            onRetry = {},
        )
    }
}
