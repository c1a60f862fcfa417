package io.github.branera.persiandatetime.domain

import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * A wall-clock date and time in the Persian (Jalali) calendar; [month] 1 is Farvardin.
 */
data class PersianDateTime(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int = 0,
    val minute: Int = 0,
    val second: Int = 0,
) {
    /**
     * The same date in another year; the 30th of Esfand becomes the 29th in a common year.
     */
    fun withYear(year: Int): PersianDateTime =
        copy(year = year, day = day.coerceAtMost(JalaliCalendar.monthLength(year, month)))

    /**
     * The same wall-clock time in the Gregorian calendar.
     */
    fun toLocalDateTime(): LocalDateTime {
        return LocalDateTime(JalaliCalendar.toGregorian(year, month, day), LocalTime(hour, minute, second))
    }

    companion object {
        val monthNames = listOf(
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند",
        )

        fun fromLocalDateTime(dateTime: LocalDateTime): PersianDateTime {
            val (year, month, day) = JalaliCalendar.fromGregorian(dateTime.date)
            return PersianDateTime(year, month, day, dateTime.hour, dateTime.minute, dateTime.second)
        }

        /**
         * The wall-clock time in [timeZone] at [epochMillis].
         */
        fun parse(
            epochMillis: Long,
            timeZone: TimeZone = TimeZone.currentSystemDefault(),
        ): PersianDateTime =
            fromLocalDateTime(Instant.fromEpochMilliseconds(epochMillis).toLocalDateTime(timeZone))

        fun monthLength(year: Int, month: Int): Int = JalaliCalendar.monthLength(year, month)
    }
}
