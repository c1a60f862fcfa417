package com.norreza.app.appupdate.presentation

/**
 * Only reported when the check was started with showErrors=true.
 */
sealed interface AppUpdateFeedback {
    /** A manual check ran but no update is available. */
    data object UpToDate : AppUpdateFeedback

    /** A manual check failed. */
    data object CheckFailed : AppUpdateFeedback
}
