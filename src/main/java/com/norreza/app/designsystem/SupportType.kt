package com.norreza.app.designsystem

/**
 * Type of support text to display under input fields
 */
enum class SupportType {
    Error,
    Success,
    /**
     * Info has no color of its own and draws in the default text color.
     */
    Info // Informational messages that shouldn't show success colors
}
