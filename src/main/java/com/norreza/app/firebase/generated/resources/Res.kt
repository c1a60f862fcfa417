/*
 * Finds this module's Compose resource files by putting the module's resource folder in front of a
 * caller's relative path. It either reads the file's bytes or returns its URI string. The nested
 * objects are namespaces that resource accessors can extend.
 */
package com.norreza.app.firebase.generated.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class)
public object Res {
  /**
   * Paths are relative to this module's resource folder, e.g. "files/a.txt" reads
   * "composeResources/com.norreza.app.firebase.generated.resources/files/a.txt".
   */
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.firebase.generated.resources/$path")

  /**
   * Shows Java callers URISyntaxException as a checked exception that this lookup may throw.
   */
  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.firebase.generated.resources/$path")

  internal object drawable
  internal object string
  internal object array
  internal object plurals
  internal object font
}
