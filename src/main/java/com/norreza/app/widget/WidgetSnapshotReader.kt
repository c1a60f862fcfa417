/*
 * Loads the widget device snapshot from widget_snapshot.json in app files, or returns null if it
 * is absent, unreadable or unparsable.
 */
package com.norreza.app.widget

import android.content.Context
import com.norreza.app.data.model.WidgetDeviceSnapshot
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object WidgetSnapshotReader {

    /**
     * Skipping unknown keys lets the file hold extra fields.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun read(context: Context): WidgetDeviceSnapshot? {
        return runCatching {
            val file = context.filesDir.resolve("widget_snapshot.json")
            if (!file.exists()) {
                return null
            }
            json.decodeFromString<WidgetDeviceSnapshot>(file.readText())
        }.getOrNull()
    }
}
