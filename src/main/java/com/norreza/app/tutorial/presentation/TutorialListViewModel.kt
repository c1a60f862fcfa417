/*
 * Fetches the tutorial list from the repository and publishes it as a StateFlow of
 * TutorialListUiModel. Its tutorialsState goes to Loading and then to Failed or Success. Loading
 * starts when the ViewModel is created and runs again on each retry call.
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

class TutorialListViewModel(
    private val repository: TutorialRepository
) :
    ViewModel() {

    //uiModel
    private val _uiModel = MutableStateFlow(TutorialListUiModel())
    /**
     * Read-only view of _uiModel, and only this class writes to it. Each write uses copy, so the
     * model's other fields are kept.
     */
    val uiModel: StateFlow<TutorialListUiModel> = _uiModel.asStateFlow()

    init {
        load()
    }

    fun retry() {

        load()
    }

    private fun load() {

        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        // Retrying during a load starts a second coroutine, and whichever finishes last sets the
        // state.
        viewModelScope.launch {

//            show Loading

            _uiModel.value = _uiModel.value.copy(
                tutorialsState = UiState.Loading
            )

            // Failure carries its error into UiState.Failed, and Success carries its data into
            // UiState.Success.
            when (val tutorials = repository.getTutorials()) {
                is Either.Failure -> {
                    //show error
                    _uiModel.value = _uiModel.value.copy(
                        tutorialsState = UiState.Failed(
                            tutorials.error
                        )
                    )
                }
                is Either.Success -> {
                    //hide Loading
                    _uiModel.value = _uiModel.value.copy(
                        tutorialsState = UiState.Success(
                            tutorials.data
                        )

                    )
                    //Show data
                }

            }
        }
    }


}
