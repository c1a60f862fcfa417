package com.norreza.app.common

/**
 * Represents the various states of an asynchronous operation for UI consumption.
 * This sealed interface allows for flexible rendering based on the lifecycle of a data fetch.
 *
 * @param T The type of data contained within the Success state.
 */
sealed interface UiState<out T> {

    /**
     * The initial state before any data fetching or loading has started.
     */
    data object Uninitialized : UiState<Nothing>

    /**
     * Indicates that a background task or data fetch is currently in progress.
     */
    data object Loading : UiState<Nothing>

    /**
     * Represents a successful operation, containing the resulting [value].
     *
     * @property value The data retrieved from the successful operation.
     */
    data class Success<out T>(val value: T) : UiState<T>

    /**
     * Represents a failed operation, providing the reason through [error].
     *
     * @property error An [ErrorModel] describing what went wrong.
     */
    data class Failed<out T>(val error: ErrorModel) : UiState<T>
}
