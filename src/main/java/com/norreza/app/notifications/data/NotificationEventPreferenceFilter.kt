/*
 * Tells whether platform delivery is enabled for a resolved event key; a missing key counts as
 * disabled, and for duplicate keys the last entry wins.
 */
package com.norreza.app.notifications.data

import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse

fun isPlatformEnabledForEvent(
    preferences: List<NotificationEventPreferenceResponse>,
    resolvedKey: String
): Boolean {
    val preference = preferences.associateBy { it.eventKey }[resolvedKey] ?: return false
    return preference.platformEnabled
}
