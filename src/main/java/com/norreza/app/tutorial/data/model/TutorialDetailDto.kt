package com.norreza.app.tutorial.data.model

import kotlinx.serialization.Serializable

/**
 * A tutorial's page: its HTML body and an optional action shown under it.
 */
@Serializable
data class TutorialDetailDto(
    val id: Int,
    val title: String,
    val bodyHtml: String,
    val action: TutorialActionDto? = null,
)
