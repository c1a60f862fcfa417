/*
 * Gives this package's resources one root: both functions prefix the caller's relative path with
 * the package's composeResources folder. readBytes then suspends while it loads the file's bytes,
 * and getUri turns the same path into a URI string.
 */
package com.norreza.app.impersonation.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri
import java.net.URISyntaxException

@OptIn(ExperimentalResourceApi::class)
public object Res {
  /**
   * Paths are relative to this package's resource folder: "files/a.txt" reads
   * "composeResources/com.norreza.app.impersonation.generated.resources/files/a.txt".
   */
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.impersonation.generated.resources/$path")

  @OptIn(InternalResourceApi::class)
  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.impersonation.generated.resources/$path")

  public object drawable
  public object string
  public object font
  public object plurals
  public object array
}
