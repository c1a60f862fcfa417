/*
 * Loads notifications once at construction and again on each retry, passing cache, fetch and emit
 * callbacks to loadWithScreenCache. Every emitted state is copied into the single uiModel flow.
 * Once that call returns, notifications are marked as read only if the captured fetch result is a
 * Success.
 */
package com.norreza.app.notifications.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norreza.app.common.Either
import com.norreza.app.common.loadWithScreenCache
import com.norreza.app.notifications.data.model.NotificationDto
import com.norreza.app.notifications.data.repository.NotificationsRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationsViewModel(
    private val repository: NotificationsRepository,
) : ViewModel() {

    private val _uiModel = MutableStateFlow(NotificationsUiModel())
    val uiModel: StateFlow<NotificationsUiModel> = _uiModel.asStateFlow()

    init {
        load()
    }

    fun retry() {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            // The fetch lambda captures the result here so it is still visible after
            // loadWithScreenCache returns; it stays null if fetch is never called.
            var fetchResult: Either<List<NotificationDto>>? = null
            loadWithScreenCache(
                getCached = { repository.getCachedNotifications() },
                fetch = { repository.getNotifications().also { fetchResult = it } },
                onEmit = { state, isRefreshing, isOfflineStale ->
                    _uiModel.value = _uiModel.value.copy(
                        notificationsState = state,
                        isRefreshing = isRefreshing,
                        isOfflineStale = isOfflineStale,
                    )
                },
            )
            // Only mark as read once the network fetch has succeeded
            if (fetchResult is com.norreza.app.common.Either.Success) {
                repository.markAllAsRead()
            }
        }
    }
}
