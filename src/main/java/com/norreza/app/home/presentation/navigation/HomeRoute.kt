/*
 * Serializable object with no fields, used as the home destination key.
 */
package com.norreza.app.home.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object HomeRoute
