/*
 * Writes epochMillis under KEY_LATEST_NOTIFICATION_TIME as given, with no comparison against the
 * stored time, so the last invoked edit wins.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLatestNotificationTimeEdit(
    private val epochMillis: Long
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_LATEST_NOTIFICATION_TIME] = epochMillis
    }
}
