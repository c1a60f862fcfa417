/*
 * Contract for fetching notification events between the from and to bounds, wrapped in Either.
 */
package com.norreza.app.notifications.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.notifications.data.model.NotificationDto

interface NotificationsRemoteDataSource {
    suspend fun getEvents(from: String, to: String): Either<List<NotificationDto>>
}
