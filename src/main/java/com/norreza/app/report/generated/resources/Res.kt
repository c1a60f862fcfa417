package com.norreza.app.report.generated.resources

import java.net.URISyntaxException
import kotlin.jvm.Throws
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

/**
 * Both helpers prefix the same directory that MD holds in the generated accessor files. The two
 * must stay equal, or the paths point at different folders.
 */
@OptIn(InternalResourceApi::class)
internal object Res {
  /**
   * This function is used to load file based resources depending on the
   * current compose environment: jar, IDEA preview, Android preview, etc.
   *
   * @param path relative path from the composeResources dir. It should
   * contain the file extension.
   * @return an array of bytes that represents the given resource.
   */
  suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/com.norreza.app.report.generated.resources/${path}")

  /**
   * This function is used to get the uri of file based resources depending
   * on the current compose environment: jar, IDEA preview, Android preview, etc.
   *
   * @param path relative path from the composeResources dir. It should
   * contain the file extension.
   * @return a string that represents the uri of the given resource.
   * @throws URISyntaxException if the resource uri cannot be built.
   */
  @Throws(URISyntaxException::class)
  fun getUri(path: String): String =
    getResourceUri("composeResources/com.norreza.app.report.generated.resources/${path}")

  /**
   * These are empty holder objects. Generated extension properties such as
   * Res.drawable.chevron_right attach to them, so renaming one breaks every matching accessor.
   */
  object array
  object drawable
  object font
  object plurals

  object string
}
