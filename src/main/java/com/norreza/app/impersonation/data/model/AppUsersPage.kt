/*
 * Serializes a page of user items together with its pagination metadata.
 */
package com.norreza.app.impersonation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AppUsersPage(val items: List<AppUserItem>, val pagination: PaginationMeta)
