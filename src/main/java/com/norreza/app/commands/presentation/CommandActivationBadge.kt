package com.norreza.app.commands.presentation

/**
 * Activation state badge shown on command cards.
 *
 * None  — no badge shown.
 * Active — command is active.
 * Inactive — command is inactive.
 */
enum class CommandActivationBadge { None, Active, Inactive }
