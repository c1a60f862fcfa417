/*
 * Supplies two fixed MapEvent samples, a stop and a speed alarm, with set text.
 */
package com.norreza.app.map.presentation

import com.norreza.app.map.data.model.LatLng

object MapPreviewData {
    val sampleEvent = MapEvent(
        type = MapEventType.STOP,
        position = LatLng(35.6997, 51.3378),
        time = "۱۰:۱۵",
        description = "خودرو متوقف شده است"
    )

    /**
     * Its coordinates differ from sampleEvent, so the two are separate points.
     */
    val sampleSpeedEvent = MapEvent(
        type = MapEventType.SPEED_ALARM,
        position = LatLng(35.7100, 51.4000),
        time = "۱۱:۰۵",
        description = "سرعت از حد مجاز عبور کرد"
    )
}
