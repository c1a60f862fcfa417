package com.norreza.app.common.util

/**
 * Opens a link (web, tel:, mailto:, ...) outside the app.
 */
interface LinkHandler {
    fun openLink(url: String)
}
