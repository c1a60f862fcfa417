package com.norreza.app.commands.presentation

/**
 * How a command item behaves when tapped.
 */
enum class CommandInteraction {
    /** Toggle: ON = enable, OFF = disable. */
    TOGGLE,

    /** Toggle with a confirmation dialog when deactivating the command. */
    TOGGLE_WITH_DISABLE_DIALOG,

    /** Opens a parameter dialog. */
    PARAM_DIALOG,

    /** Shows a confirmation dialog before a destructive action. */
    CONFIRM_DESTRUCTIVE,

    /** Immediate single dispatch. */
    INSTANT
}
