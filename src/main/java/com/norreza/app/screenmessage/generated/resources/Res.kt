/*
 * Turns resource paths into raw byte reads and URIs under this module's composeResources folder,
 * and holds the empty namespace objects that generated accessors extend.
 */
package com.norreza.app.screenmessage.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
    @OptIn(InternalResourceApi::class)
    suspend fun readBytes(path: String): ByteArray = readResourceBytes(
        "composeResources/com.norreza.app.screenmessage.generated.resources/" + path
    )

    @OptIn(InternalResourceApi::class)
    fun getUri(path: String): String = getResourceUri(
        "composeResources/com.norreza.app.screenmessage.generated.resources/" + path
    )

    /**
     * Extension properties such as Res.string.screen_message_cancel use these objects as
     * receivers.
     */
    object array

    object drawable

    object font

    object plurals

    object string
}
