/*
 * One switch row in the preference debug dialog: its key and state.
 */
package com.norreza.app.impersonation.presentation

data class PreferenceToggleUi(val id: PreferenceDebugKey, val checked: Boolean)
