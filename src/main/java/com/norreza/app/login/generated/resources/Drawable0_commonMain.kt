/*
 * Declares the drawable resources of this module and a collector that maps each name to its
 * resource. Each drawable is a lazily created DrawableResource whose id has the form
 * "drawable:<name>" and which holds a single ResourceItem with no qualifiers, pointing to a file
 * under the MD path. The collector reads all fourteen properties, so calling it creates all of
 * them. A new drawable needs both a property and a matching map entry, or it cannot be found by
 * name.
 */
package com.norreza.app.login.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared prefix for every item path; for example, logo resolves to MD + "drawable/logo.png".
 */
private const val MD: String = "composeResources/com.norreza.app.login.generated.resources/"

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("arrow_back", Res.drawable.arrow_back)
  map.put("badge", Res.drawable.badge)
  map.put("check", Res.drawable.check)
  map.put("done", Res.drawable.done)
  map.put("error", Res.drawable.error)
  map.put("expand_more", Res.drawable.expand_more)
  map.put("info", Res.drawable.info)
  map.put("lock", Res.drawable.lock)
  // logo and success_background point to PNG files; every other drawable here points to an XML
  // file.
  map.put("logo", Res.drawable.logo)
  map.put("person", Res.drawable.person)
  map.put("phone", Res.drawable.phone)
  map.put("success_background", Res.drawable.success_background)
  map.put("visibility", Res.drawable.visibility)
  map.put("visibility_off", Res.drawable.visibility_off)
}

/**
 * lazy creates the instance at most once, so every read returns the same object.
 */
internal val Res.drawable.arrow_back: DrawableResource by lazy {
      // The empty qualifier set gives this item no locale, theme or density conditions, and it is
      // the only item.
      DrawableResource("drawable:arrow_back", setOf(
        ResourceItem(setOf(), "${MD}drawable/arrow_back.xml", -1, -1),
      ))
    }

internal val Res.drawable.badge: DrawableResource by lazy {
      DrawableResource("drawable:badge", setOf(
        ResourceItem(setOf(), "${MD}drawable/badge.xml", -1, -1),
      ))
    }

internal val Res.drawable.check: DrawableResource by lazy {
      DrawableResource("drawable:check", setOf(
        ResourceItem(setOf(), "${MD}drawable/check.xml", -1, -1),
      ))
    }

internal val Res.drawable.done: DrawableResource by lazy {
      DrawableResource("drawable:done", setOf(
        ResourceItem(setOf(), "${MD}drawable/done.xml", -1, -1),
      ))
    }

internal val Res.drawable.error: DrawableResource by lazy {
      DrawableResource("drawable:error", setOf(
        ResourceItem(setOf(), "${MD}drawable/error.xml", -1, -1),
      ))
    }

internal val Res.drawable.expand_more: DrawableResource by lazy {
      DrawableResource("drawable:expand_more", setOf(
        ResourceItem(setOf(), "${MD}drawable/expand_more.xml", -1, -1),
      ))
    }

internal val Res.drawable.info: DrawableResource by lazy {
      DrawableResource("drawable:info", setOf(
        ResourceItem(setOf(), "${MD}drawable/info.xml", -1, -1),
      ))
    }

internal val Res.drawable.lock: DrawableResource by lazy {
      DrawableResource("drawable:lock", setOf(
        ResourceItem(setOf(), "${MD}drawable/lock.xml", -1, -1),
      ))
    }

internal val Res.drawable.logo: DrawableResource by lazy {
      // Same structure as the XML entries; only the file extension differs.
      DrawableResource("drawable:logo", setOf(
        ResourceItem(setOf(), "${MD}drawable/logo.png", -1, -1),
      ))
    }

internal val Res.drawable.person: DrawableResource by lazy {
      DrawableResource("drawable:person", setOf(
        ResourceItem(setOf(), "${MD}drawable/person.xml", -1, -1),
      ))
    }

internal val Res.drawable.phone: DrawableResource by lazy {
      DrawableResource("drawable:phone", setOf(
        ResourceItem(setOf(), "${MD}drawable/phone.xml", -1, -1),
      ))
    }

/**
 * Its key, id and file name must all match "success_background" exactly.
 */
internal val Res.drawable.success_background: DrawableResource by lazy {
      DrawableResource("drawable:success_background", setOf(
        ResourceItem(setOf(), "${MD}drawable/success_background.png", -1, -1),
      ))
    }

internal val Res.drawable.visibility: DrawableResource by lazy {
      DrawableResource("drawable:visibility", setOf(
        ResourceItem(setOf(), "${MD}drawable/visibility.xml", -1, -1),
      ))
    }

/**
 * Pairs with visibility above, and both keep an entry in the collector map.
 */
internal val Res.drawable.visibility_off: DrawableResource by lazy {
      DrawableResource("drawable:visibility_off", setOf(
        ResourceItem(setOf(), "${MD}drawable/visibility_off.xml", -1, -1),
      ))
    }
