/*
 * Defines three Outfit font weights as Compose font resources, each built lazily on first use and
 * exposed as an extension property on Res.font. Each resource points to a single .ttf file under
 * the shared resource prefix, with an empty qualifier set. A collector function adds all three to
 * a caller-supplied map.
 */
package norreza.core.designsystem.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/norreza.core.designsystem.generated.resources/"

/**
 * lazy builds the FontResource once, on first access, and every later read returns that same
 * instance.
 */
private val OutfitBoldLazy = lazy { FontResource("font:outfit_bold", setOf(
    ResourceItem(setOf(), "${MD}font/outfit_bold.ttf", -1, -1),
)) }

val Res.font.outfit_bold: FontResource by OutfitBoldLazy

private val OutfitMediumLazy = lazy { FontResource("font:outfit_medium", setOf(
    ResourceItem(setOf(), "${MD}font/outfit_medium.ttf", -1, -1),
)) }

val Res.font.outfit_medium: FontResource by OutfitMediumLazy

private val OutfitRegularLazy = lazy { FontResource("font:outfit_regular", setOf(
    ResourceItem(setOf(), "${MD}font/outfit_regular.ttf", -1, -1),
)) }

val Res.font.outfit_regular: FontResource by OutfitRegularLazy

/**
 * Keys drop the "font:" prefix used in the resource ids, and put overwrites any existing entry
 * with the same key.
 */
@InternalResourceApi internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("outfit_bold", Res.font.outfit_bold)
  map.put("outfit_medium", Res.font.outfit_medium)
  map.put("outfit_regular", Res.font.outfit_regular)
}
