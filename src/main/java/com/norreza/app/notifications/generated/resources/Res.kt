/*
 * Res is the access point for these resources. Its empty nested objects serve as receivers for
 * extension properties such as Res.drawable.login. readBytes and getUri resolve a path relative to
 * the module's composeResources directory.
 */
package com.norreza.app.notifications.generated.resources

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {
  public object drawable

  public object string

  public object plurals

  public object array

  public object font

  /**
   * For example, readBytes("drawable/login.xml") reads the same file that Res.drawable.login's
   * item points to.
   */
  @OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/com.norreza.app.notifications.generated.resources/$path")

  @OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class)
  public fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("composeResources/com.norreza.app.notifications.generated.resources/$path")
}
