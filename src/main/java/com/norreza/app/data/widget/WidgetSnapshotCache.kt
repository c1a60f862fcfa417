/*
 * Contract to publish a widget device snapshot or clear it; where it is stored is up to each
 * implementation.
 */
package com.norreza.app.data.widget

import com.norreza.app.data.model.WidgetDeviceSnapshot

interface WidgetSnapshotCache {
    fun publish(snapshot: WidgetDeviceSnapshot)

    fun clear()
}
