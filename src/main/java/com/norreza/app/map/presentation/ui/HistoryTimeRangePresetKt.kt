/*
 * Turns a history preset into an epoch-millisecond (from, to) pair. Fixed-length presets count
 * back from the caller's nowMillis. Today and Yesterday are anchored to midnight, built from
 * tehranNow() in the Asia/Tehran zone. Custom passes the caller's bounds through.
 */
package com.norreza.app.map.presentation.ui

import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.minus
import io.github.branera.persiandatetime.extensions.toEpochMilliseconds
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone

private val TEHRAN_PRESET = TimeZone.of("Asia/Tehran")

/**
 * Keeps the year, month and day of tehranNow() and zeroes the time, so the result is that day's
 * midnight converted with the Asia/Tehran zone.
 */
fun startOfTodayTehranMillis(): Long {
    val now = tehranNow()
    return PersianDateTime(
        year = now.year,
        month = now.month,
        day = now.day,
        hour = 0,
        minute = 0,
        second = 0,
    ).toEpochMilliseconds(TEHRAN_PRESET)
}

fun startOfYesterdayTehranMillis(): Long {
    val yesterday = tehranNow().minus(1, DateTimeUnit.DAY)
    return PersianDateTime(
        year = yesterday.year,
        month = yesterday.month,
        day = yesterday.day,
        hour = 0,
        minute = 0,
        second = 0,
    ).toEpochMilliseconds(TEHRAN_PRESET)
}

internal fun historyRangeMillis(
    preset: HistoryTimeRangePreset,
    nowMillis: Long,
    customFrom: Long? = null,
    customTo: Long? = null,
): Pair<Long, Long>? =
    when (preset) {
        HistoryTimeRangePreset.Minutes15 -> nowMillis - 15 * 60_000L to nowMillis
        HistoryTimeRangePreset.Minutes30 -> nowMillis - 30 * 60_000L to nowMillis
        HistoryTimeRangePreset.Hours1 -> nowMillis - 60 * 60_000L to nowMillis
        // Each offset is minutes times 60_000; for example Hours2 gives 120 * 60_000 = 7_200_000
        // ms before nowMillis.
        HistoryTimeRangePreset.Hours2 -> nowMillis - 120 * 60_000L to nowMillis
        HistoryTimeRangePreset.Hours24 -> nowMillis - 24 * 60 * 60_000L to nowMillis
        HistoryTimeRangePreset.Today -> startOfTodayTehranMillis() to nowMillis
        // Yesterday ends at today's midnight, not at nowMillis, so it spans one whole calendar
        // day.
        HistoryTimeRangePreset.Yesterday -> {
            val from = startOfYesterdayTehranMillis()
            val to = startOfTodayTehranMillis()
            from to to
        }
        HistoryTimeRangePreset.Custom ->
            if (customFrom != null && customTo != null) {
                customFrom to customTo
            } else {
                null
            }
    }
