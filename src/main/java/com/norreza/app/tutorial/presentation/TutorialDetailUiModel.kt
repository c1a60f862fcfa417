/*
 * Holds the detail screen's state, which starts as Loading until a tutorial fetch completes.
 */
package com.norreza.app.tutorial.presentation

import com.norreza.app.common.UiState
import com.norreza.app.tutorial.data.model.TutorialDetailDto

data class TutorialDetailUiModel(
    val detailState: UiState<TutorialDetailDto> = UiState.Loading,
)
