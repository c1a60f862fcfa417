package io.github.branera.persiandatetime.extensions

import io.github.branera.persiandatetime.domain.PersianDateTime
import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * The instant at which the wall clock in [timeZone] shows this date and time.
 */
fun PersianDateTime.toEpochMilliseconds(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Long = toLocalDateTime().toInstant(timeZone).toEpochMilliseconds()

/**
 * Days and time units count as in any calendar; months and years count in Persian months, the day
 * kept or cut to the length of the new month.
 */
fun PersianDateTime.minus(value: Int, unit: DateTimeUnit): PersianDateTime = when (unit) {
    is DateTimeUnit.DayBased -> {
        val dateTime = toLocalDateTime()
        val date = dateTime.date.minus(value, unit)
        PersianDateTime.fromLocalDateTime(kotlinx.datetime.LocalDateTime(date, dateTime.time))
    }

    is DateTimeUnit.MonthBased -> {
        val months = year * 12 + (month - 1) - value * unit.months
        val newYear = Math.floorDiv(months, 12)
        val newMonth = Math.floorMod(months, 12) + 1
        copy(
            year = newYear,
            month = newMonth,
            day = day.coerceAtMost(PersianDateTime.monthLength(newYear, newMonth)),
        )
    }

    is DateTimeUnit.TimeBased -> {
        val utc = toLocalDateTime().toInstant(TimeZone.UTC)
        PersianDateTime.fromLocalDateTime(utc.plus(-value.toLong(), unit).toLocalDateTime(TimeZone.UTC))
    }
}

/**
 * The date as year/month/day, e.g. 1403/01/09.
 */
fun PersianDateTime.toDateString(): String = format {
    year()
    char('/')
    month()
    char('/')
    day()
}

fun PersianDateTime.format(block: PersianDateTimeFormatBuilder.() -> Unit): String =
    PersianDateTimeFormatBuilder(this).apply(block).toString()

/**
 * Builds a text from the parts of a date, in the order they are added.
 */
class PersianDateTimeFormatBuilder internal constructor(private val date: PersianDateTime) {
    private val text = StringBuilder()

    fun year() {
        text.append(date.year)
    }

    fun month() {
        text.append(date.month.toString().padStart(2, '0'))
    }

    fun monthName() {
        text.append(PersianDateTime.monthNames[date.month - 1])
    }

    fun day() {
        text.append(date.day.toString().padStart(2, '0'))
    }

    fun hour() {
        text.append(date.hour.toString().padStart(2, '0'))
    }

    fun minute() {
        text.append(date.minute.toString().padStart(2, '0'))
    }

    fun char(value: Char) {
        text.append(value)
    }

    override fun toString(): String = text.toString()
}

/**
 * Today's date and the current time in [timeZone].
 */
fun Clock.nowPersianDate(timeZone: TimeZone): PersianDateTime =
    PersianDateTime.parse(now().toEpochMilliseconds(), timeZone)
