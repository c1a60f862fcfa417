/*
 * Opens a URL string outside the app; implementations decide how it is opened.
 */
package com.norreza.app.firebase

interface ExternalUrlOpener {
    fun open(url: String)
}
