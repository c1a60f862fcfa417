/*
 * Carries serializable paging data: the current and last page numbers, the page size, and the
 * total item count.
 */
package com.norreza.app.impersonation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaginationMeta(
    val currentPage: Int,
    val lastPage: Int,
    val perPage: Int,
    val total: Int,
)
