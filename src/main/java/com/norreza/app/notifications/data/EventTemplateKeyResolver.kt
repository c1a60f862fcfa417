/*
 * Maps an event type to a template key: "alarm" gives alarm.general for a blank subtype, otherwise
 * alarm.<subtype>, and other types pass through unchanged.
 */
package com.norreza.app.notifications.data

object EventTemplateKeyResolver {
    fun resolve(type: String, alarmSubtype: String?): String {
        return if (type == "alarm") {
            if (alarmSubtype.isNullOrBlank()) "alarm.general" else "alarm.$alarmSubtype"
        } else {
            type
        }
    }
}
