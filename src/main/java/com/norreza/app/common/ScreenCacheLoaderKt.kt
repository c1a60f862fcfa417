/*
 * Emits cached data or Loading first, then the fetch result; a failed fetch falls back to the
 * cached value flagged stale instead of an error.
 */
package com.norreza.app.common

suspend fun <T> loadWithScreenCache(
    getCached: suspend () -> T?,
    fetch: suspend () -> Either<T>,
    onEmit: (UiState<T>, isFromCache: Boolean, isStale: Boolean) -> Unit
) {
    val cached = getCached()
    if (cached != null) {
        onEmit(UiState.Success(cached), true, false)
    } else {
        onEmit(UiState.Loading, false, false)
    }

    when (val result = fetch()) {
        is Either.Success -> {
            onEmit(UiState.Success(result.data), false, false)
        }

        is Either.Failure -> {
            // On failure after a cache hit, the second emission repeats the cached value with
            // isFromCache false and isStale true.
            if (cached != null) {
                onEmit(UiState.Success(cached), false, true)
            } else {
                onEmit(UiState.Failed(result.error), false, false)
            }
        }
    }
}
