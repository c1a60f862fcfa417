/*
 * Bundles a command's card icon, tap behaviour and destructive flag.
 */
package com.norreza.app.commands.presentation

import org.jetbrains.compose.resources.DrawableResource

data class CommandUiMetadata(
    val iconRes: DrawableResource,
    val interaction: CommandInteraction,
    val isDestructive: Boolean = false
)
