/*
 * readBytes and getUri prepend the fixed composeResources path to a relative path, so passing
 * drawable/delete.xml reaches the same file that Res.drawable.delete points at.
 */
package com.norreza.app.managedevices.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

internal object Res {
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.managedevices.generated.resources/$path")

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.managedevices.generated.resources/$path")

  /**
   * These empty objects serve only as receivers for extension properties such as
   * Res.drawable.delete.
   */
  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
