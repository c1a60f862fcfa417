package com.norreza.app.designsystem

import android.content.Context

/**
 * Builds the number-font CSS once per process; the fonts never change while the app runs.
 */
internal object NumberFontWebCssCache {
    @Volatile
    private var css: String? = null

    fun get(context: Context): String =
        css ?: buildNumberFontWebCss(context).also { css = it }
}
