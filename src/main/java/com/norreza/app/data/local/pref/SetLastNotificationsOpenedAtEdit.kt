/*
 * Stores epochMillis under KEY_LAST_NOTIFICATIONS_OPENED_AT without checking it, so whatever the
 * caller passes becomes the stored time.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLastNotificationsOpenedAtEdit(
    private val epochMillis: Long
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_LAST_NOTIFICATIONS_OPENED_AT] = epochMillis
    }
}
