/*
 * Which notification permission dialog is showing: none, the rationale, or the settings prompt.
 */
package com.norreza.app.firebase

enum class NotificationDialogState {
    None,
    Rationale,
    Settings,
}
