/*
 * A serializable object with no arguments that serves as the type-safe key for the notifications
 * destination.
 */
package com.norreza.app.notifications.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object NotificationsRoute
