/*
 * Root object of the module's generated resources: readBytes and getUri prefix a relative path
 * with the module's composeResources directory, and the nested objects are receivers for the
 * per-kind extension properties.
 */
package com.norreza.app.settings.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class)
object Res {
  @ExperimentalResourceApi
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.settings.generated.resources/" + path)

  @ExperimentalResourceApi
  fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.settings.generated.resources/" + path)

  object drawable

  object font

  object string

  object plurals

  object array
}
