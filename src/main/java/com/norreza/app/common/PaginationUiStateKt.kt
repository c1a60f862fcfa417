/*
 * Type tests on PaginationUiState; Uninitialized matches none of these three.
 */
package com.norreza.app.common

fun <T> PaginationUiState<T>.isSuccess(): Boolean {
    return this is PaginationUiState.Success
}

fun <T> PaginationUiState<T>.isLoading(): Boolean {
    return this is PaginationUiState.Loading
}

fun <T> PaginationUiState<T>.isFailed(): Boolean {
    return this is PaginationUiState.Failed
}
