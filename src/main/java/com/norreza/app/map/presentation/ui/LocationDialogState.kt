/*
 * Enumerates the location dialog states: none, a rationale, or a settings prompt.
 */
package com.norreza.app.map.presentation.ui

internal enum class LocationDialogState {
    None,
    Rationale,
    Settings
}
