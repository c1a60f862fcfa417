/*
 * Serializable object that serves as the type-safe navigation key for the commands screen.
 */
package com.norreza.app.commands.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object CommandsRoute
