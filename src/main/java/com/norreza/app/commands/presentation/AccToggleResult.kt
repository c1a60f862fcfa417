package com.norreza.app.commands.presentation

/** Result of a toggle action where the caller also needs the new state. */
data class AccToggleResult(
    val isActive: Boolean,
    val feedback: CommandFeedbackKind
)
