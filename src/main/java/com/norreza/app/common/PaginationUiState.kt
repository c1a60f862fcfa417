/*
 * Tracks a paged list across loads. Every state carries the last loaded page, the items collected
 * so far and whether more pages may follow. The success, loading and failed methods build a new
 * state from these fields and do not change the current one. A caller can go from Uninitialized to
 * Loading, then to Success or Failed, and keep all loaded items.
 */
package com.norreza.app.common

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

sealed class PaginationUiState<T> constructor(
    val page: Int,
    val data: ImmutableList<T>,
    val hasNext: Boolean
) {
    class Loading<T>(page: Int, data: ImmutableList<T>, hasNext: Boolean) : PaginationUiState<T>(page, data, hasNext) {
        override fun toString(): String {
            return "Loading() ${super.toString()}"
        }
    }

    class Failed<T>(page: Int, data: ImmutableList<T>, hasNext: Boolean, val error: ErrorModel) : PaginationUiState<T>(page, data, hasNext) {
        override fun toString(): String {
            return "Failed(error=$error) ${super.toString()})"
        }
    }

    class Success<T>(page: Int, data: ImmutableList<T>, hasNext: Boolean) : PaginationUiState<T>(page, data, hasNext) {
        override fun toString(): String {
            return "Success() ${super.toString()}"
        }
    }

    /**
     * With page -1, the first non-empty success moves to page 0. Because hasNext is true, the
     * first load is allowed.
     */
    class Uninitialized<T> : PaginationUiState<T>(page = -1, data = persistentListOf(), hasNext = true) {
        override fun toString(): String {
            return "Uninitialized() ${super.toString()}"
        }
    }

    override fun toString(): String {
        return "PaginationUiState(page=$page, data=$data, hasNext=$hasNext)"
    }


    fun success(newData: List<T>): Success<T> {
        // An empty result ends paging: the page and items stay, and hasNext becomes false.
        if (newData.isEmpty()) {
            return Success(
                page = this.page,
                data = this.data,
                hasNext = false
            )
        }

        // From page 2 with 20 items, 10 new ones give page 3 with 30 items.
        return Success(
            page = this.page + 1,
            data = (this.data + newData).toImmutableList(),
            hasNext = true
        )
    }

    fun loading(): Loading<T> {
        return Loading(
            this.page,
            this.data,
            this.hasNext
        )
    }

    /**
     * The items loaded so far are kept, so the list still shows them beside the error.
     */
    fun failed(error: ErrorModel): Failed<T> {
        return Failed(
            this.page,
            this.data,
            this.hasNext,
            error
        )
    }
}
