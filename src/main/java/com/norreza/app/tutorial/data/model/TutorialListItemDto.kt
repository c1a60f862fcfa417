package com.norreza.app.tutorial.data.model

import kotlinx.serialization.Serializable

/**
 * One tutorial of the list; thumbnail and video are optional.
 */
@Serializable
data class TutorialListItemDto(
    val id: Int,
    val title: String,
    val description: String,
    val thumbnailResId: Int? = null,
    val video: String? = null,
)
