/*
 * Declares suspending notification operations: one returns a list wrapped in Either, another a
 * nullable list, and a third marks all as read.
 */
package com.norreza.app.notifications.data.repository

import com.norreza.app.common.Either
import com.norreza.app.notifications.data.model.NotificationDto

interface NotificationsRepository {
    suspend fun getNotifications(): Either<List<NotificationDto>>
    suspend fun getCachedNotifications(): List<NotificationDto>?
    suspend fun markAllAsRead()
}
