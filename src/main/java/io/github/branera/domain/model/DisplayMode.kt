package io.github.branera.domain.model

/**
 * Represents the display mode for a date picker.
 *
 * This inline value class is used to specify how the date picker is presented,
 * either as a graphical picker or a text input.
 *
 */
@JvmInline
value class DisplayMode internal constructor(@Suppress("unused") internal val value: Int) {
    /**
     * Returns a string representation of the display mode.
     */
    override fun toString(): String {
        // Matches on the wrapped Int, so any value other than 0 or 1 prints "Unknown"; such values
        // can only be made inside this module.
        return when (this) {
            Picker -> "Picker"
            Input -> "Input"
            else -> "Unknown"
        }
    }

    /**
     * Picker and Input must keep distinct values, since equality compares only the wrapped Int.
     */
    companion object {
        /**
         * Represents a picker-based date input display mode.
         */
        val Picker = DisplayMode(0)

        /**
         * Represents a text-based date input display mode.
         */
        val Input = DisplayMode(1)
    }
}
