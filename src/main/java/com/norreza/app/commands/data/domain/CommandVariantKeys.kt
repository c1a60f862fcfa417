/*
 * Variant keys that select a command step. forToggle returns listen or tracker for TRACK_MODE, and
 * on or off for any other code.
 */
package com.norreza.app.commands.data.domain

object CommandVariantKeys {
    const val DEFAULT = "default"
    const val ON = "on"
    const val OFF = "off"
    const val LISTEN = "listen"
    const val TRACKER = "tracker"
    const val REMOVE = "remove"

    fun forToggle(code: String, enabling: Boolean): String {
        if (code == "TRACK_MODE") {
            return if (enabling) LISTEN else TRACKER
        }
        return if (enabling) ON else OFF
    }
}
