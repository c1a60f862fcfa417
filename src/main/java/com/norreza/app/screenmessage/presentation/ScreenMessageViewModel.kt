/*
 * Exposes screen-message state as a StateFlow: it fetches messages from the repository, picks one
 * for the current screen, and on dismissal records it in the repository and removes it locally.
 * The action button opens external links or publishes internal deep links that observers clear
 * with clearPendingInternalDeepLink. onScreenChanged is the only place activeMessage is chosen, so
 * it must run after a fetch completes to find a message.
 */
package com.norreza.app.screenmessage.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norreza.app.common.Either
import com.norreza.app.firebase.AppDeepLink
import com.norreza.app.firebase.ExternalUrlOpener
import com.norreza.app.firebase.PushNotificationLinkType
import com.norreza.app.screenmessage.data.repository.ScreenMessageRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ScreenMessageViewModel(
    private val repository: ScreenMessageRepository,
    private val externalUrlOpener: ExternalUrlOpener,
) : ViewModel() {

    private val _uiModel = MutableStateFlow(ScreenMessageUiModel())
    val uiModel: StateFlow<ScreenMessageUiModel> = _uiModel.asStateFlow()

    /**
     * Holds at most one link, so a new action overwrites one that has not been consumed.
     */
    val pendingInternalDeepLinkFlow = MutableStateFlow<AppDeepLink?>(null)

    /** Loads the pending messages; ignored while a load is already running. */
    fun fetchMessages() {
        if (_uiModel.value.isLoading) return

        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(isLoading = true)
            // A failure keeps the old pending list, and neither branch recomputes activeMessage.
            when (val result = repository.getPendingMessages()) {
                is Either.Success -> _uiModel.value = _uiModel.value.copy(
                    isLoading = false,
                    pendingMessages = result.data,
                )
                is Either.Failure -> _uiModel.value = _uiModel.value.copy(isLoading = false)
            }
        }
    }

    /** Called whenever the active screen changes. Sets activeMessage if a message targets this screen. */
    fun onScreenChanged(screen: AppScreen?) {
        if (screen == null) {
            _uiModel.value = _uiModel.value.copy(activeMessage = null)
            return
        }
        // If two messages target "map", the earlier one in the list wins.
        val message = _uiModel.value.pendingMessages.firstOrNull { it.screen == screen.routeKey }
        _uiModel.value = _uiModel.value.copy(activeMessage = message)
    }

    fun dismissActiveMessage() {
        // The id is captured before launching, so a later screen change cannot alter which message
        // is removed.
        val id = _uiModel.value.activeMessage?.id ?: return
        viewModelScope.launch {
            repository.markDismissed(id)
            removeMessage(id)
        }
    }

    fun onActionClick() {
        val activeMessage = _uiModel.value.activeMessage ?: return
        // A missing or unmapped link type only dismisses the message.
        when (activeMessage.linkType?.let { PushNotificationLinkType.fromValue(it) }) {
            PushNotificationLinkType.EXTERNAL -> {
                activeMessage.linkValue?.let { externalUrlOpener.open(it) }
            }
            // An unknown route key is ignored, but the message is still dismissed.
            PushNotificationLinkType.INTERNAL -> {
                activeMessage.linkValue?.let { route ->
                    AppDeepLink.fromRouteKey(route)?.let { pendingInternalDeepLinkFlow.value = it }
                }
            }
            null -> Unit
        }
        dismissActiveMessage()
    }

    fun clearPendingInternalDeepLink() {
        pendingInternalDeepLinkFlow.value = null
    }

    /**
     * activeMessage is cleared only when it is the removed one.
     */
    private fun removeMessage(id: Long) {
        _uiModel.value = _uiModel.value.copy(
            pendingMessages = _uiModel.value.pendingMessages.filter { it.id != id },
            activeMessage = if (_uiModel.value.activeMessage?.id == id) null
            else _uiModel.value.activeMessage,
        )
    }
}
