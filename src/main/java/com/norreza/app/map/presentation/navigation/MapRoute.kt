/*
 * Type-safe navigation key for the map screen, serializable as typed routes require.
 */
package com.norreza.app.map.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object MapRoute
