/*
 * Widget snapshot cache whose publish and clear do nothing, so no file is written.
 */
package com.norreza.app.data.widget

import com.norreza.app.data.model.WidgetDeviceSnapshot

object NoOpWidgetSnapshotCache : WidgetSnapshotCache {
    override fun publish(snapshot: WidgetDeviceSnapshot) = Unit

    override fun clear() = Unit
}
