/*
 * Serializable route with no arguments that keys the tutorial list destination.
 */
package com.norreza.app.tutorial.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object TutorialRoute
