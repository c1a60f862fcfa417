/*
 * Builds CSS text that embeds four number-font weights as base64 data URIs under one font family,
 * so web content can render those digits. The composable entry point gets that text through
 * NumberFontWebCssCache and remembers it, while the builder reads each font resource and turns it
 * into one @font-face rule.
 */
package com.norreza.app.designsystem

import android.content.Context
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.norreza.app.R

/**
 * قوانین @font-face با فونت اعداد به‌صورت data URI (base64) برای محتوای وب.
 */
@Composable
fun rememberFontWebCss(): String {
    // The application context is passed rather than the local one, so the cache never receives a
    // context tied to an activity.
    val context = LocalContext.current.applicationContext
    // With no keys, remember runs the lookup on first composition only and reuses the string
    // across recompositions of this call site.
    return remember { NumberFontWebCssCache.get(context) }
}

internal fun buildNumberFontWebCss(context: Context): String {
    val faces = listOf(
        Triple(R.font.dana_num_regular, 400, "normal"),
        Triple(R.font.dana_num_medium, 500, "normal"),
        Triple(R.font.dana_num_semibold, 600, "normal"),
        Triple(R.font.dana_num_bold, 700, "normal"),
    )
    // Rules are joined with newlines and differ only in font-weight, so CSS asking for weight 600
    // resolves to the semibold file.
    return faces.joinToString("\n") { (resId, weight, style) ->
        fontFaceRule(context, resId, weight, style)
    }
}

private fun fontFaceRule(context: Context, resId: Int, weight: Int, style: String): String {
    // Reads the whole font into memory, and use closes the stream even if reading throws.
    val bytes = context.resources.openRawResource(resId).use { it.readBytes() }
    // NO_WRAP keeps the base64 on one line, since line breaks would split the unquoted url()
    // value.
    val b64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
    return """
        @font-face {
            font-family: 'PayeshDanaNum';
            src: url(data:font/ttf;base64,$b64) format('truetype');
            font-weight: $weight;
            font-style: $style;
        }
        """.trimIndent()
}
