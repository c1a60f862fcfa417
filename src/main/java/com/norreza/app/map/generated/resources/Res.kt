/*
 * Res is the root object. Its nested objects act as receivers for the generated resource extension
 * properties, and readBytes and getUri add this module's resource directory to a relative path
 * before calling the Compose resources library.
 */
package com.norreza.app.map.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  public object drawable

  public object string

  public object plurals

  public object font

  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.map.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.map.generated.resources/" + path)

  public object array
}
