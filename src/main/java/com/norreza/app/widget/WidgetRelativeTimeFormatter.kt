/*
 * Turns a last-update epoch time into a localized widget line, or null when no time is known.
 */
package com.norreza.app.widget

import android.content.Context
import com.norreza.app.app.R
import kotlin.time.Clock

object WidgetRelativeTimeFormatter {

    fun formatLastUpdate(
        context: Context,
        updatedAtEpochMs: Long,
    ): String? {
        if (updatedAtEpochMs <= 0L) return null
        val nowEpochMs = Clock.System.now().toEpochMilliseconds()
        // Counts whole minutes, rounded down, and a future timestamp clamps to zero, which shows
        // as just now. For example, 150 minutes ago shows as 2 hours, since 150 / 60 = 2.
        val deltaMinutes = ((nowEpochMs - updatedAtEpochMs) / 60_000L).coerceAtLeast(0L)
        val relativeText = when {
            deltaMinutes < 1L -> context.getString(R.string.widget_last_update_just_now)
            deltaMinutes < 60L -> context.getString(R.string.widget_last_update_minutes, deltaMinutes)
            else -> context.getString(R.string.widget_last_update_hours, deltaMinutes / 60L)
        }
        return context.getString(R.string.widget_last_update_format, relativeText)
    }
}
