/*
 * Fetches notification events through the shared ApiClient with a GET on
 * NotificationsEventsResource built from the from and to strings. The Either result is returned
 * unchanged, so this class has no error handling of its own and callers must check Either.
 */
package com.norreza.app.notifications.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.notifications.data.model.NotificationDto
import com.norreza.app.notifications.data.remote.NotificationsEventsResource

class NotificationsRemoteDataSourceImpl(private val apiClient: ApiClient) :
    NotificationsRemoteDataSource {
    override suspend fun getEvents(from: String, to: String): Either<List<NotificationDto>> =
        apiClient.get<List<NotificationDto>, NotificationsEventsResource>(
            resource = NotificationsEventsResource(from = from, to = to)
        )
}
