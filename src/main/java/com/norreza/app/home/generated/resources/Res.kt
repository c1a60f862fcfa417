/*
 * Res anchors the module's resources. readBytes and getUri prepend the module's composeResources
 * folder to a relative path, and the empty nested objects serve as receivers for generated
 * extensions such as Res.drawable.arm.
 */
package com.norreza.app.home.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
object Res {
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.norreza.app.home.generated.resources/" + path)

  fun getUri(path: String): String =
      getResourceUri("composeResources/com.norreza.app.home.generated.resources/" + path)

  object array

  object drawable

  object font

  object plurals

  object string
}
