/*
 * Which SMS permission dialog is shown: none, the rationale, or the settings prompt.
 */
package com.norreza.app.sms

internal enum class SmsDialogState {
    None,
    Rationale,
    Settings,
}
