/*
 * Res is the module's resource root. readBytes and getUri prefix a relative path with this
 * module's resource directory, and the nested objects act as receivers for generated properties
 * such as Res.font.
 */
package norreza.core.designsystem.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

@OptIn(ExperimentalResourceApi::class)
object Res {
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/norreza.core.designsystem.generated.resources/$path")

  public fun getUri(path: String): String = getResourceUri("composeResources/norreza.core.designsystem.generated.resources/$path")

  public object drawable

  /**
   * Receiver for the font extension properties declared alongside.
   */
  public object font

  public object string

  public object array

  public object plurals
}
