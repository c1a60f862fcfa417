/*
 * Root object for resource access: its helpers prepend the package's composeResources folder to a
 * relative path. The nested objects are receivers for the typed resource properties declared in
 * the other files.
 */
package com.norreza.app.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

@OptIn(InternalResourceApi::class)
internal object Res {
  /**
   * Suspends while the bytes are read; path is relative, for example
   * values/strings.commonMain.cvr.
   */
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/com.norreza.app.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  fun getUri(path: String): String =
    getResourceUri("composeResources/com.norreza.app.generated.resources/" + path)

  object drawable {
  }

  object string {
  }

  object plurals {
  }

  object array {
  }

  object font {
  }
}
