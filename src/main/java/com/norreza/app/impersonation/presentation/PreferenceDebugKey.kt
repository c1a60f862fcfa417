/*
 * Names the four preferences the debug dialog shows and toggles.
 */
package com.norreza.app.impersonation.presentation

enum class PreferenceDebugKey {
    DarkMode,
    BiometricEnabled,
    BiometricOfferShown,
    HomeRemoteShowcaseCompleted,
}
