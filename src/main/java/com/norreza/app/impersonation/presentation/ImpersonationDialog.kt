/*
 * Lists which impersonation dialog is on screen; None means none is open.
 */
package com.norreza.app.impersonation.presentation

enum class ImpersonationDialog {
    None,
    AdminLogin,
    AdminMenu,
    UserPicker,
    PreferencesDebug
}
