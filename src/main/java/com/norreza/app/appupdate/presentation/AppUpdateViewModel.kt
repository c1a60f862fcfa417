/*
 * Drives the app-update dialog. checkForUpdate asks the repository, and the outcome goes into one
 * StateFlow of AppUpdateUiModel that the UI observes. The update and dismiss actions later read
 * updateData from that same state. feedback is set only when the caller passes showErrors, and it
 * stays set until the host calls clearFeedback. onUpdateClick and dismissUpdateDialog do nothing
 * until a check has stored updateData, and a forced update keeps the dialog open.
 */
package com.norreza.app.appupdate.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norreza.app.appupdate.data.repository.AppUpdateRepository
import com.norreza.app.common.Either
import com.norreza.app.common.util.LinkHandler

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppUpdateViewModel(
    private val repository: AppUpdateRepository,
    private val linkHandler: LinkHandler,
) : ViewModel() {

    private val _uiModel = MutableStateFlow(AppUpdateUiModel())
    val uiModel: StateFlow<AppUpdateUiModel> = _uiModel.asStateFlow()

    /**
     * Checks for an available update.
     *
     * A manual check passes [showErrors]=true so the result is reported back through
     * [AppUpdateUiModel.feedback].
     */
    fun checkForUpdate(showErrors: Boolean = false) {
        // Returns early while an earlier check is still marked as running, so a repeated tap does
        // not start a second request.
        if (_uiModel.value.isChecking) return
        viewModelScope.launch {
            // Clearing feedback here drops any message left from a previous manual check before
            // the new result arrives.
            _uiModel.value = _uiModel.value.copy(isChecking = true, feedback = null)
            when (val result = repository.checkForUpdate()) {
                is Either.Success -> {
                    val data = result.data
                    // Null data counts as "no update", because null == true is false. For example,
                    // a success carrying null with showErrors=true ends in UpToDate.
                    if (data?.updateAvailable == true) {
                        _uiModel.value = _uiModel.value.copy(
                            showUpdateDialog = true,
                            updateData = data,
                            isChecking = false,
                        )
                    } else {
                        // With showErrors false, as on automatic checks, a finished check reports
                        // nothing.
                        _uiModel.value = _uiModel.value.copy(
                            isChecking = false,
                            feedback = if (showErrors) AppUpdateFeedback.UpToDate else null,
                        )
                    }
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(
                        isChecking = false,
                        feedback = if (showErrors) AppUpdateFeedback.CheckFailed else null,
                    )
                }
            }
        }
    }

    /** Marks the one-shot [AppUpdateUiModel.feedback] as shown so it isn't rendered again. */
    fun clearFeedback() {
        _uiModel.value = _uiModel.value.copy(feedback = null)
    }

    fun onUpdateClick() {
        val data = _uiModel.value.updateData ?: return
        // If the links are missing or no URL is resolved, nothing opens and the dialog stays as it
        // is.
        val url = repository.resolveDownloadUrl(data.downloadLinks ?: return) ?: return
        linkHandler.openLink(url)
        // An isForceUpdate of null is treated like false, so the dialog closes after the link
        // opens.
        if (data.isForceUpdate != true) {
            _uiModel.value = _uiModel.value.copy(showUpdateDialog = false)
        }
    }

    fun dismissUpdateDialog() {
        val data = _uiModel.value.updateData ?: return
        // A forced update cannot be dismissed, so the dialog stays open.
        if (data.isForceUpdate == true) return
        _uiModel.value = _uiModel.value.copy(showUpdateDialog = false)
    }
}
