/*
 * Checks which device events pass the platform filter. Each event type and optional alarm is
 * resolved to a key with EventTemplateKeyResolver, then looked up with isPlatformEnabledForEvent
 * in a fixed list of four preferences.
 */
package com.norreza.app.notifications

import com.norreza.app.notifications.data.EventTemplateKeyResolver
import com.norreza.app.notifications.data.isPlatformEnabledForEvent
import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which device events the notifications list shows. */
class NotificationRulesTest {
    /**
     * Builds a preference where only the key and platformEnabled vary. userEnabled is null and
     * effectiveEnabled follows the platform flag.
     */
    private fun preference(key: String, platformEnabled: Boolean) =
        NotificationEventPreferenceResponse(eventKey = key, eventGroup = "g", label = key, platformEnabled = platformEnabled,
            userEnabled = null, sortOrder = 1, effectiveEnabled = platformEnabled)

    @Test
    fun anEventShowsOnlyWhenThePlatformEnablesItsKey() {
        val preferences = listOf(preference("ignitionOn", true), preference("deviceOffline", false),
            preference("alarm.sos", true), preference("alarm.general", false))
        fun shown(type: String, alarm: String? = null) =
            isPlatformEnabledForEvent(preferences, EventTemplateKeyResolver.resolve(type, alarm))
        // Enabled key, so shown.
        assertTrue(shown("ignitionOn"))
        assertFalse(shown("deviceOffline"))
        // A key with no preference at all is not shown.
        assertFalse(shown("geofenceEnter"))
        // The alarm type with sos resolves to the enabled alarm.sos key.
        assertTrue(shown("alarm", "sos"))
        assertFalse(shown("alarm", null))
        assertFalse(shown("alarm", "vibration"))
    }
}
