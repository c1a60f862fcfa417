package com.norreza.app.commands.presentation

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * UI-only model for a command item.
 *
 * @param code            Internal canonical command code (e.g., "REQUEST_LOCATION", "TRACK_MODE").
 * @param label           Display label for the card.
 * @param labelRes        Optional string resource for the card label.
 * @param iconRes         Compose Resources drawable for the card icon.
 * @param isDestructive   Marks the command as destructive.
 * @param activationBadge Optional active/inactive badge.
 */
data class CommandItemUiModel(
    val code: String,
    val label: String = "",
    val labelRes: StringResource? = null,
    val iconRes: DrawableResource,
    val isDestructive: Boolean = false,
    val activationBadge: CommandActivationBadge = CommandActivationBadge.None
)
