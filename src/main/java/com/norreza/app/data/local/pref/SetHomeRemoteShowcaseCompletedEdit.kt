/*
 * Records the completed flag under KEY_HOME_REMOTE_SHOWCASE_COMPLETED; invoking the same instance
 * again writes the same value, so repeating it changes nothing further.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetHomeRemoteShowcaseCompletedEdit(
    private val completed: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_HOME_REMOTE_SHOWCASE_COMPLETED] = completed
    }
}
