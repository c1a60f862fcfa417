/*
 * Serializable navigation route to the tutorial detail screen, carrying the tutorial id.
 */
package com.norreza.app.tutorial.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TutorialDetailRoute(
    val id: Int
)
