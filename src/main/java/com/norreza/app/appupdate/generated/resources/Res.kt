package com.norreza.app.appupdate.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Generated accessors attach to the nested objects as extension properties.
 */
object Res {
  object drawable {
  }

  object string {
  }

  object font {
  }

  object array {
  }

  object plurals {
  }
  /**
   * function reads bytes from a file in Compose Resources directory
   *
   * @return - read bytes
   */
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.norreza.app.appupdate.generated.resources/${path}")

  /**
   * function returns URI of requested file in Compose Resources directory
   *
   * @return URI of the file
   */
  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  public fun getUri(path: String): String = getResourceUri("composeResources/com.norreza.app.appupdate.generated.resources/${path}")
}
