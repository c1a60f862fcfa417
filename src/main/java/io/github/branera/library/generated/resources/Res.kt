/*
 * Res is the root object for this module's resources. readBytes and getUri join a caller's
 * relative path onto the fixed composeResources prefix before handing it to the library. The empty
 * nested objects only give the generated accessors a receiver type.
 */
package io.github.branera.library.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {

  @OptIn(ExperimentalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/io.github.branera.library.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/io.github.branera.library.generated.resources/" + path)

    public object drawable

    public object string

    public object plurals

    public object array

    public object font
}
