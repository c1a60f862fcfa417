package com.norreza.app.data.datasource

import com.norreza.app.data.model.traccar.TraccarCommandSendResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

/**
 * Reads the send-command response body as [TraccarCommandSendResponse].
 *
 * NullPointerException thrown on unexpected null body when deserializing into a non-nullable type.
 */
internal suspend fun HttpResponse.readSendCommandResponse(): TraccarCommandSendResponse =
    call.bodyNullable(
        TypeInfo(
            TraccarCommandSendResponse::class,
            typeOf<TraccarCommandSendResponse>(),
        ),
    ) as TraccarCommandSendResponse
