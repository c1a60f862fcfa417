package com.norreza.app.designsystem

/**
 * Predefined durations for toast messages
 */
enum class ToastDuration(val durationMs: Long) {
    /**
     * Values are in milliseconds: 2000 is 2 s and 3500 is 3.5 s.
     */
    SHORT(2000),
    LONG(3500)
}
