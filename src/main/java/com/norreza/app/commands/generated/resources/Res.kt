/*
 * Anchors the resource accessors. The empty nested objects act as receivers for extension
 * properties such as Res.drawable.bedtime. The two functions resolve a relative path under the
 * shared composeResources prefix.
 */
package com.norreza.app.commands.generated.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi

@OptIn(InternalResourceApi::class)
internal object Res {

  public object array {

  }

  public object drawable {

  }

  public object font {

  }

  public object plurals {

  }

  public object string {

  }

  /**
   * Suspends while reading; drawable/mic.xml becomes the same full path the mic drawable item
   * uses.
   */
  suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("composeResources/com.norreza.app.commands.generated.resources/$path")

  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("composeResources/com.norreza.app.commands.generated.resources/$path")
}
