/*
 * Converts between epoch milliseconds and Jalali calendar dates in the Tehran time zone, renders
 * them with Persian digits, and maps instants to and from a 0..1 playback progress. Readings of
 * the current time go through tehranNow, and display strings pass through formatPersianDate or
 * formatPersianDateTime and then toPersianDigitsStr. The history helpers build a default window
 * that runs from midnight of the previous Tehran day to now. They also check a chosen range
 * against MAX_HISTORY_RANGE_DAYS. The parsers for ISO instant strings return their input unchanged
 * if parsing throws.
 */
package com.norreza.app.map.presentation.ui

import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.minus
import io.github.branera.persiandatetime.extensions.toEpochMilliseconds
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Limit used by isHistoryRangeValid; 30 days equals 2,592,000,000 ms.
 */
const val MAX_HISTORY_RANGE_DAYS = 30

internal fun formatJalaliDate(epochMillis: Long): String {
    val formatter = PersianDateTime.parse(epochMillis, TEHRAN)
    return formatPersianDate(formatter)
}

internal fun formatJalaliDateTime(epochMillis: Long): String {
    val formatter = PersianDateTime.parse(epochMillis, TEHRAN)
    return formatPersianDateTime(formatter)
}

internal fun tehranNowComponents(): TehranDateTimeComponents {
    val now = tehranNow()
    return TehranDateTimeComponents(
        jalaliYear = now.year,
        jalaliMonth = now.month,
        jalaliDay = now.day,
        hour = now.hour,
        minute = now.minute,
    )
}

internal fun defaultHistoryFromMillis(): Long {
    val tehranNow = tehranNow()
    // Steps back one Tehran calendar day, then the constructor below sets the time to 00:00. A
    // call at 15:20 therefore yields 00:00 of the day before, so the default window spans 24 to 48
    // hours.
    val dayAgo = tehranNow.minus(1, DateTimeUnit.DAY)
    return PersianDateTime(
        year = dayAgo.year,
        month = dayAgo.month,
        day = dayAgo.day,
        hour = 0,
        minute = 0,
        second = 0,
    ).toEpochMilliseconds(TEHRAN)
}

internal fun defaultHistoryToMillis(): Long = Clock.System.now().toEpochMilliseconds()

internal fun jalaliDateTimeToEpochMillis(
    jalaliYear: Int,
    jalaliMonth: Int,
    jalaliDay: Int,
    hour: Int,
    minute: Int,
): Long = PersianDateTime(
    year = jalaliYear,
    month = jalaliMonth,
    day = jalaliDay,
    hour = hour,
    minute = minute,
    second = 0,
).toEpochMilliseconds(TEHRAN)

internal fun millisToProgress(
    currentMillis: Long,
    fromMillis: Long,
    toMillis: Long,
): Float {
    // An empty or inverted range would divide by zero or a negative span, so it reports 0 instead.
    if (toMillis <= fromMillis) return 0f
    // With from=1000, to=3000 and current=2500, the result is 1500/2000 = 0.75. Instants outside
    // the range clamp to 0 or 1.
    return ((currentMillis - fromMillis).toFloat() / (toMillis - fromMillis).toFloat())
        .coerceIn(0f, 1f)
}

internal fun progressToMillis(
    progress: Float,
    fromMillis: Long,
    toMillis: Long,
): Long {
    if (toMillis <= fromMillis) return fromMillis
    // This is the inverse of millisToProgress. Progress 0.75 over 1000..3000 gives 1000 + 1500 =
    // 2500, and toLong truncates any fraction.
    return fromMillis + ((toMillis - fromMillis) * progress.coerceIn(0f, 1f)).toLong()
}

/**
 * Expects an ISO-8601 instant string.
 */
internal fun formatLastUpdate(fixTime: String): String = try {
    formatJalaliDateTime(Instant.parse(fixTime).toEpochMilliseconds())
} catch (_: Exception) {
    fixTime
}

internal fun formatEventTime(eventTime: String): String = try {
    // The hour and minute are taken in Tehran local time, not UTC.
    val local = Instant.parse(eventTime).toLocalDateTime(TEHRAN)
    val hour = local.hour.toString().padStart(2, '0')
    val minute = local.minute.toString().padStart(2, '0')
    "$hour:$minute".toPersianDigitsStr()
} catch (_: Exception) {
    eventTime
}

internal fun startOfTodayTehranIso(): String {
    val now = tehranNow()
    val startOfDay = PersianDateTime(
        year = now.year,
        month = now.month,
        day = now.day,
        hour = 0,
        minute = 0,
        second = 0,
    ).toEpochMilliseconds(TEHRAN)
    // Instant.toString renders in UTC, so the Tehran midnight appears with its UTC clock time
    // rather than 00:00.
    return Instant.fromEpochMilliseconds(startOfDay).toString()
}

internal fun tehranNow(): PersianDateTime =
    PersianDateTime.parse(Clock.System.now().toEpochMilliseconds(), TEHRAN)

private fun formatPersianDate(date: PersianDateTime): String {
    val year = date.year.toPersianDigits()
    val month = date.month.toPaddedPersian()
    val day = date.day.toPaddedPersian()
    return "$year/$month/$day"
}

private fun formatPersianDateTime(date: PersianDateTime): String {
    val time = "${date.hour.toString().padStart(2, '0')}:" +
        date.minute.toString().padStart(2, '0')
    val timeFa = time.toPersianDigitsStr()
    return "${formatPersianDate(date)} - $timeFa"
}

private fun Int.toPersianDigits(): String = toString().toPersianDigitsStr()

private fun Int.toPaddedPersian(): String = toString().padStart(2, '0').toPersianDigitsStr()

private fun String.toPersianDigitsStr(): String {
    val farsiDigits = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    // Swaps each digit for the Persian digit at the same index and keeps separators such as '/',
    // ':' and '-' as they are.
    return buildString(length) {
        for (ch in this@toPersianDigitsStr) {
            if (ch.isDigit()) append(farsiDigits[ch - '0']) else append(ch)
        }
    }
}

internal fun isHistoryRangeValid(
    fromMillis: Long,
    toMillis: Long,
): Boolean {
    // An inverted range is rejected, while equal endpoints count as valid.
    if (fromMillis > toMillis) return false
    // This is computed in Long because 2,592,000,000 exceeds Int.MAX_VALUE.
    val maxRangeMs = MAX_HISTORY_RANGE_DAYS.toLong() * 24L * 60L * 60L * 1000L
    return toMillis - fromMillis <= maxRangeMs
}

/**
 * The zone is resolved once and is shared by every conversion in this file.
 */
private val TEHRAN = TimeZone.of("Asia/Tehran")
