/*
 * Writes each published widget snapshot as JSON to one fixed file in the app's private files
 * directory, replacing any earlier content.
 */
package com.norreza.app.data.widget

import android.content.Context
import com.norreza.app.data.model.WidgetDeviceSnapshot
import java.io.File
import kotlinx.serialization.json.Json

class AndroidWidgetSnapshotCache(
    private val context: Context,
) : WidgetSnapshotCache {
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    override fun publish(snapshot: WidgetDeviceSnapshot) {
        File(context.filesDir, "widget_snapshot.json").writeText(
            json.encodeToString<WidgetDeviceSnapshot>(WidgetDeviceSnapshot.serializer(), snapshot),
        )
    }

    override fun clear() {
        // A missing file makes delete() return false, which is ignored, so repeated clears are
        // harmless.
        File(context.filesDir, "widget_snapshot.json").delete()
    }
}
