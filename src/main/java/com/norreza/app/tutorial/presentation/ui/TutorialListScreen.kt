/*
 * Binds the tutorial list view model to the stateless list content by collecting its UI model as
 * state and passing that, a retry action and the click callback down.
 */
package com.norreza.app.tutorial.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.tutorial.presentation.TutorialListViewModel
import com.norreza.app.tutorial.presentation.ui.components.TutorialListContent
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun TutorialListScreen(
    onTutorialClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TutorialListViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED.
    val model by viewModel.uiModel.collectAsStateWithLifecycle()
    // Keying remember on viewModel keeps the retry reference stable across recompositions.
    val onRetry = remember(viewModel) { viewModel::retry }

    TutorialListContent(
        uiModel = model,
        onTutorialClick = onTutorialClick,
        onRetry = onRetry,
        modifier = modifier,
    )
}
