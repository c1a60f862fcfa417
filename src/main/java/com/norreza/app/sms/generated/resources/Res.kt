/*
 * Roots the generated resource accessors: the empty nested objects act as receivers that other
 * files extend, and relative paths are resolved under the module's composeResources directory.
 */
package com.norreza.app.sms.generated.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@Suppress("internal", "OPT_IN_USAGE")
object Res {
  /**
   * Suspends while reading, so a relative path such as drawable/speed.xml is read from the
   * prefixed location.
   */
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.sms.generated.resources/" + path)

  /**
   * May throw URISyntaxException if the combined path cannot form a URI.
   */
  @Throws(URISyntaxException::class)
  fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.sms.generated.resources/" + path)

  object array {
  }

  object drawable {
  }

  object font {
  }

  object plurals {
  }

  object string {
  }
}
