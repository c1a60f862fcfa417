/*
 * Root object for this module's Compose resources, and the receiver of the collector maps. Both
 * helpers prepend the module's composeResources folder to a relative path and pass the result to
 * the Compose resource library: readBytes loads bytes in a coroutine and getUri builds a URI.
 */
package com.norreza.app.subscriptionplans.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
internal object Res {

    /**
     * The path is relative to this module's folder, so "files/a.bin" reads
     * "composeResources/com.norreza.app.subscriptionplans.generated.resources/files/a.bin".
     */
    @ExperimentalResourceApi
    suspend fun readBytes(path: String): ByteArray =
        org.jetbrains.compose.resources.readResourceBytes(
            "composeResources/com.norreza.app.subscriptionplans.generated.resources/$path"
        )

    /**
     * Uses the same prefix as readBytes, so both must change together if the folder moves. Unlike
     * readBytes, it is not suspend.
     */
    @InternalResourceApi
    fun getUri(path: String): String =
        org.jetbrains.compose.resources.getResourceUri(
            "composeResources/com.norreza.app.subscriptionplans.generated.resources/$path"
        )

    internal object array

    internal object drawable

    internal object font

    internal object plurals

    internal object string
}
