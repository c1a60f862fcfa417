/*
 * Turns ISO-8601 instant strings into a Jalali date and a Tehran wall-clock time, and turns
 * coordinates into five-decimal text, all written with the digit table below. Each public
 * formatter runs inside runCatching, so a parse or format failure yields null, or an empty string
 * for coordinates, instead of throwing.
 */
package com.norreza.app.report.presentation

import io.github.branera.persiandatetime.domain.PersianDateTime
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

private val TEHRAN = TimeZone.of("Asia/Tehran")

fun formatReportJalaliDate(fixTime: String): String? {
    return runCatching {
        // Blank input short-circuits to null, and the cast gives the lambda a nullable String
        // type.
        if (fixTime.isBlank()) return@runCatching null as String?
        val instant = Instant.parse(fixTime)
        val dt = PersianDateTime.parse(instant.toEpochMilliseconds(), TEHRAN)
        "${toPersianDigits(dt.year)}/${toPaddedPersian(dt.month)}/${toPaddedPersian(dt.day)}"
    }.getOrNull()
}

fun formatReportTehranTimeHms(fixTime: String): String? {
    return runCatching {
        if (fixTime.isBlank()) return@runCatching null as String?
        val instant = Instant.parse(fixTime)
        val dt = PersianDateTime.parse(instant.toEpochMilliseconds(), TEHRAN)
        // Each field is zero-padded in ASCII before mapping, so hour 9 becomes 09 and then takes
        // the mapped digits.
        val h = dt.hour.toString().padStart(2, '0')
        val m = dt.minute.toString().padStart(2, '0')
        val s = dt.second.toString().padStart(2, '0')
        "${toPersianDigitsStr(h)}:${toPersianDigitsStr(m)}:${toPersianDigitsStr(s)}"
    }.getOrNull()
}

fun formatReportCoordinate(value: Double): String {
    return runCatching {
        // Zero is treated as no fix, so 0.0 returns an empty string, as do NaN and infinities.
        if (value == 0.0 || !value.isFinite()) return@runCatching ""
        val formatted = "%.5f".format(value)
        toPersianDigitsStr(formatted)
    }.getOrDefault("")
}

private const val PERSIAN_DIGITS = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9"

private fun toPersianDigits(value: Int): String {
    return value.toString().map { if (it.isDigit()) PERSIAN_DIGITS[it - '0'] else it }.joinToString("")
}

private fun toPaddedPersian(value: Int): String {
    return toPersianDigitsStr(value.toString().padStart(2, '0'))
}

// Only ASCII digits are mapped; digits already localized by the formatter are kept as they are.
private fun toPersianDigitsStr(value: String): String {
    return value.map { if (it in '0'..'9') PERSIAN_DIGITS[it - '0'] else it }.joinToString("")
}
