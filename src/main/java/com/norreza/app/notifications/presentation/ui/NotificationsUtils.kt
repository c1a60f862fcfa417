/*
 * Turns a notification's type string and timestamp into what a list row shows: an icon with a
 * color category, a Persian title and a relative-time label. A caller gets a NotificationVisual
 * for a type, then calls badgeBackground and iconTint on its category from inside a composable,
 * because both read MaterialTheme colors. Any type string outside the eight known ones gets the
 * generic icon, the NEUTRAL category and the default title.
 */
package com.norreza.app.notifications.presentation.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.notifications.generated.resources.Res
import com.norreza.app.notifications.generated.resources.login
import com.norreza.app.notifications.generated.resources.navigation
import com.norreza.app.notifications.generated.resources.notifications_none
import com.norreza.app.notifications.generated.resources.power_off
import com.norreza.app.notifications.generated.resources.wifi_off
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Matching is exact and case-sensitive, so "IgnitionOn" or an empty string falls to the else
 * branch. Icons come from two resource sets: the shared design-system drawables and this module's
 * Res.
 */
fun notificationVisual(type: String): NotificationVisual = when (type) {
    "ignitionOn" -> NotificationVisual(DesignSystemResources.drawable.power_settings_new, NotificationCategory.SECONDARY)
    "ignitionOff" -> NotificationVisual(Res.drawable.power_off, NotificationCategory.NEUTRAL)
    "geofenceEnter" -> NotificationVisual(Res.drawable.login, NotificationCategory.SECONDARY)
    "geofenceExit" -> NotificationVisual(DesignSystemResources.drawable.logout, NotificationCategory.PRIMARY)
    "deviceOverspeed" -> NotificationVisual(DesignSystemResources.drawable.speed, NotificationCategory.ERROR)
    "alarm" -> NotificationVisual(DesignSystemResources.drawable.sos, NotificationCategory.ERROR)
    "deviceOffline" -> NotificationVisual(Res.drawable.wifi_off, NotificationCategory.NEUTRAL)
    "deviceMoving" -> NotificationVisual(Res.drawable.navigation, NotificationCategory.PRIMARY)
    else -> NotificationVisual(Res.drawable.notifications_none, NotificationCategory.NEUTRAL)
}

/**
 * Pairs with iconTint below. Each category uses a container color for the badge behind the icon
 * and the matching stronger color for the icon itself, and NEUTRAL uses surfaceVariant with
 * onSurfaceVariant.
 */
@Composable
fun NotificationCategory.badgeBackground(): Color = when (this) {
    NotificationCategory.ERROR -> MaterialTheme.colorScheme.errorContainer
    NotificationCategory.PRIMARY -> MaterialTheme.colorScheme.primaryContainer
    NotificationCategory.SECONDARY -> MaterialTheme.colorScheme.secondaryContainer
    NotificationCategory.NEUTRAL -> MaterialTheme.colorScheme.surfaceVariant
}

@Composable
fun NotificationCategory.iconTint(): Color = when (this) {
    NotificationCategory.ERROR -> MaterialTheme.colorScheme.error
    NotificationCategory.PRIMARY -> MaterialTheme.colorScheme.primary
    NotificationCategory.SECONDARY -> MaterialTheme.colorScheme.secondary
    NotificationCategory.NEUTRAL -> MaterialTheme.colorScheme.onSurfaceVariant
}

/**
 * Uses the same keys as notificationVisual, and any unmatched type gets the generic title.
 */
fun notificationTitle(type: String): String = when (type) {
    "ignitionOn" -> "روشن شدن موتور"
    "ignitionOff" -> "خاموش شدن موتور"
    "geofenceEnter" -> "ورود به محدوده"
    "geofenceExit" -> "خروج از محدوده"
    "deviceOverspeed" -> "سرعت بیش از حد مجاز"
    "alarm" -> "آژیر"
    "deviceOffline" -> "دستگاه آفلاین"
    "deviceMoving" -> "دستگاه در حال حرکت"
    else -> "اعلان جدید"
}

// Relative time for the last week; older or unparsable timestamps are returned unchanged.
@OptIn(ExperimentalTime::class)
fun formatNotificationTime(isoTime: String): String {
    return try {
        val instant = Instant.parse(isoTime)
        val now = Clock.System.now()
        // Subtracting two Instants gives a Duration. If isoTime lies in the future, the difference
        // is negative, so s is below 60 and the result is the just-now label.
        val diff = now - instant
        val s = diff.inWholeSeconds
        val m = diff.inWholeMinutes
        val h = diff.inWholeHours
        val d = diff.inWholeDays
        // The branches test the smallest unit first, so each later test only sees larger gaps. For
        // an instant 90 minutes old, s is 5400 and m is 90, so the hour branch gives 1 hour,
        // written with Persian digits.
        when {
            s < 60 -> "همین الان"
            m < 60 -> "${m.toPersianDigits()} دقیقه پیش"
            h < 24 -> "${h.toPersianDigits()} ساعت پیش"
            d < 7 -> "${d.toPersianDigits()} روز پیش"
            else -> isoTime
        }
    } catch (e: Exception) {
        isoTime
    }
}

/**
 * Replaces each digit with the character at the same index in the ten-character digit string, and
 * keeps other characters, such as a minus sign, unchanged.
 */
private fun Int.toPersianDigits(): String = toString().map { ch ->
    if (ch.isDigit()) "۰۱۲۳۴۵۶۷۸۹"[ch - '0'] else ch
}.joinToString("")

/**
 * Does the same mapping for Long, the type that the whole-unit Duration values in
 * formatNotificationTime use.
 */
private fun Long.toPersianDigits(): String = toString().map { ch ->
    if (ch.isDigit()) "۰۱۲۳۴۵۶۷۸۹"[ch - '0'] else ch
}.joinToString("")
