/*
 * Pairs a drawable icon with a NotificationCategory to describe how a single notification is
 * drawn.
 */
package com.norreza.app.notifications.presentation.ui

import org.jetbrains.compose.resources.DrawableResource

data class NotificationVisual(
    val iconRes: DrawableResource,
    val category: NotificationCategory
)
