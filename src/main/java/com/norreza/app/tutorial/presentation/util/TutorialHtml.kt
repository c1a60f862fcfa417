/*
 * Builds a complete right-to-left HTML page around a tutorial body, turning theme colors into CSS
 * rgb() strings and placing optional font CSS in the style block. Each color channel is scaled
 * from 0..1 to 0..255 and clamped, so red 0.5 gives 127, and alpha is dropped. The composable
 * reads the current theme and caches the page until one of its inputs changes.
 */
package com.norreza.app.tutorial.presentation.util

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.norreza.app.designsystem.rememberFontWebCss

/**
 * رنگ را به صورت `rgb(r, g, b)` برای CSS برمی‌گرداند.
 */
internal fun Color.toCssRgb(): String =
    "rgb(${(red * 255).toInt().coerceIn(0, 255)}, " +
        "${(green * 255).toInt().coerceIn(0, 255)}, " +
        "${(blue * 255).toInt().coerceIn(0, 255)})"

/**
 * بدنهٔ HTML را در یک سند کامل راست‌به‌چپ با رنگ‌های داده‌شده و CSS فونت می‌پیچد.
 */
internal fun wrapTutorialBodyHtml(
    bodyHtml: String,
    backgroundColor: Color,
    textColor: Color,
    linkColor: Color,
    fontCss: String = "",
): String = """
        <!DOCTYPE html>
        <html dir="rtl" lang="fa">
        <head>
        <meta charset="utf-8"/>
        <meta name="viewport" content="width=device-width, initial-scale=1"/>
        <style>
        $fontCss
        html, body {
            background-color: ${backgroundColor.toCssRgb()};
            color: ${textColor.toCssRgb()};
            font-family: 'PayeshDanaNum', sans-serif;
            margin: 16px;
            padding-bottom: 48px;
            line-height: 1.6;
        }
        body :where(p, li, h1, h2, h3, h4, h5, h6, span, div, td, th, blockquote, strong, em) {
            color: ${textColor.toCssRgb()} !important;
        }
        a {
            color: ${linkColor.toCssRgb()} !important;
        }
        img, video, iframe {
            max-width: 100%;
            height: auto;
        }
        </style>
        </head>
        <body>
        $bodyHtml
        </body>
        </html>
        """.trimIndent()

/** نسخهٔ Composable با MaterialTheme فعلی، برای استفاده در UI—remember روی ورودی‌ها. */
@Composable
internal fun rememberTutorialBodyHtml(bodyHtml: String): String {
    // Background, text and link colors come from the active color scheme, so a theme switch
    // produces new keys for the remember call below.
    val backgroundColor = MaterialTheme.colorScheme.background
    val textColor = MaterialTheme.colorScheme.onBackground
    val linkColor = MaterialTheme.colorScheme.primary
    val fontCss = rememberFontWebCss()
    // Keyed on all five inputs: any change, such as a new font CSS string, rebuilds the page;
    // otherwise the cached string is reused.
    return remember(
        bodyHtml,
        backgroundColor,
        textColor,
        linkColor,
        fontCss,
    ) { wrapTutorialBodyHtml(bodyHtml, backgroundColor, textColor, linkColor, fontCss) }
}
