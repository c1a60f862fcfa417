package com.norreza.app.appupdate.presentation

import com.norreza.app.appupdate.data.model.AppUpdateData

/**
 * updateData stays set after the dialog is hidden. It is cleared only by building a new model.
 */
data class AppUpdateUiModel(
    val showUpdateDialog: Boolean = false,
    val updateData: AppUpdateData? = null,
    /** True while an update check is in progress. */
    val isChecking: Boolean = false,
    /** One-shot message for a manual check; consumed (cleared) after the host shows it. */
    val feedback: AppUpdateFeedback? = null,
)
