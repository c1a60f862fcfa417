/*
 * Loads a single tutorial through the repository and publishes the outcome as a
 * TutorialDetailUiModel on a StateFlow that the screen observes. Each load call sets the state to
 * Loading, then replaces it with Success or Failed depending on the repository's Either result.
 */
package com.norreza.app.tutorial.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.UiState
import com.norreza.app.tutorial.data.repository.TutorialRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TutorialDetailViewModel(
    private val repository: TutorialRepository,
) : ViewModel() {
    private val _uiModel = MutableStateFlow(TutorialDetailUiModel())
    val uiModel: StateFlow<TutorialDetailUiModel> = _uiModel.asStateFlow()

    fun load(tutorialId: Int) {
        // Each call starts a separate coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared. Earlier calls are not cancelled, so whichever request finishes
        // last sets the final state.
        viewModelScope.launch {
            // Resetting to Loading means a retry after a failure shows progress instead of the old
            // error.
            _uiModel.value = _uiModel.value.copy(detailState = UiState.Loading)
            when (val result = repository.getTutorial(tutorialId)) {
                is Either.Success -> {
                    _uiModel.value = _uiModel.value.copy(detailState = UiState.Success(result.data))
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(detailState = UiState.Failed(result.error))
                }
            }
        }
    }
}
