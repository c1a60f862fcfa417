package com.norreza.app.firebase

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Hands the url to whichever app handles it (the browser for web links), in a new task.
 */
class AndroidExternalUrlOpener(
    private val application: Application,
) : ExternalUrlOpener {
    override fun open(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            application.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // No app handles this url; nothing is opened.
        }
    }
}
