/*
 * Four categories that NotificationVisual pairs with an icon to classify how a notification looks.
 */
package com.norreza.app.notifications.presentation.ui

enum class NotificationCategory {
    ERROR,
    PRIMARY,
    SECONDARY,
    NEUTRAL
}
