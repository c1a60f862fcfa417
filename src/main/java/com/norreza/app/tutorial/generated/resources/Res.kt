/*
 * Serves as the root namespace for generated resources: the nested objects only act as receivers
 * for the per-kind accessor extensions, while readBytes and getUri resolve a relative path under
 * this module's composeResources directory.
 */
package com.norreza.app.tutorial.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
  public object drawable

  public object string
  public object plurals

  public object array
  public object font

  /**
   * For example, "files/a.txt" is read from
   * composeResources/com.norreza.app.tutorial.generated.resources/files/a.txt.
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.tutorial.generated.resources/$path")

  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.tutorial.generated.resources/$path")
}
