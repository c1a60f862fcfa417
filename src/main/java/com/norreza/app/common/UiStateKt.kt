package com.norreza.app.common

/**
 * Checks if the current state is [UiState.Success]; a null value still counts as success.
 */
val <T : Any?> UiState<T>.isSuccess: Boolean get() = this is UiState.Success

/**
 * Checks if the current state is in [UiState.Loading].
 */
val <T : Any?> UiState<T>.isLoading: Boolean get() = this is UiState.Loading

/**
 * Checks if the current state represents a failed operation.
 */
val <T : Any?> UiState<T>.isFailed: Boolean get() = this is UiState.Failed

/**
 * Retrieves the state as [UiState.Success].
 *
 * @return The success state or null if the state is not Success.
 */
fun <T> UiState<T>.asSuccess(): UiState.Success<T>? = this as? UiState.Success


/**
 * Retrieves the state as [UiState.Failed].
 *
 * @return The failed state or null if the state did not fail.
 */
fun <T> UiState<T>.asFailure(): UiState.Failed<T>? = this as? UiState.Failed

/**
 * Maintains the [UiState] wrapper while transforming the internal data of a [UiState.Success].
 *
 * @param func The transformation function to apply to the success value.
 * @return A new [UiState] containing either the transformed data or the original non-success state.
 */
inline fun <T, E> UiState<T>.map(func: (T) -> E): UiState<E> {
    // Exhaustive over the sealed states, so adding a state breaks compilation here. Only Success
    // calls func; Failed is rebuilt to change its type parameter.
    return when (this) {
        is UiState.Failed -> UiState.Failed<E>(error)
        UiState.Loading -> UiState.Loading
        is UiState.Success -> UiState.Success(func(value))
        UiState.Uninitialized -> UiState.Uninitialized
    }
}
