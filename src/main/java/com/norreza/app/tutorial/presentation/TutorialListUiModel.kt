/*
 * Holds the tutorial list screen's state, which is Loading by default until the list of items
 * arrives.
 */
package com.norreza.app.tutorial.presentation

import com.norreza.app.common.UiState
import com.norreza.app.tutorial.data.model.TutorialListItemDto

data class TutorialListUiModel(
    val tutorialsState: UiState<List<TutorialListItemDto>> = UiState.Loading,
)
