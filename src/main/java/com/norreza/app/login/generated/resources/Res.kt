/*
 * Root object for this module's resources: it reads raw bytes or resolves a URI for a path under
 * the module's composeResources directory. It also holds empty category objects that the drawable
 * and other resource properties extend.
 */
package com.norreza.app.login.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@ExperimentalResourceApi
internal object Res {
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.login.generated.resources/" + path)

  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.login.generated.resources/" + path)

  /**
   * These objects have no members; they only serve as receivers for extension properties such as
   * Res.drawable.logo.
   */
  public object drawable
  public object font
  public object array
  public object plurals
  public object string
}
