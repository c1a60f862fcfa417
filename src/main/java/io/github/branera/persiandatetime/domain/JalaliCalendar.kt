package io.github.branera.persiandatetime.domain

import kotlinx.datetime.LocalDate

/**
 * Conversion between the Persian (Jalali, solar hijri) calendar and the Gregorian one, by the
 * 33-year leap cycles with the break years of the astronomical calendar (valid for Jalali years
 * -61 to 3177).
 */
internal object JalaliCalendar {
    private val breaks = intArrayOf(
        -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
        1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178,
    )

    /**
     * Gregorian year in which Jalali year [jy] starts, the March day of its first day (Nowruz),
     * and its place in the leap cycle (0 for a leap year).
     */
    private class YearInfo(val gy: Int, val march: Int, val leap: Int)

    private fun yearInfo(jy: Int): YearInfo {
        require(jy >= breaks.first() && jy < breaks.last()) { "Jalali year $jy is out of range" }
        val gy = jy + 621
        var leapJ = -14
        var jp = breaks[0]
        var jump = 0
        for (i in 1 until breaks.size) {
            val jm = breaks[i]
            jump = jm - jp
            if (jy < jm) break
            leapJ += jump / 33 * 8 + jump % 33 / 4
            jp = jm
        }
        var n = jy - jp
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4
        if (jump % 33 == 4 && jump - n == 4) leapJ += 1
        val leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150
        val march = 20 + leapJ - leapG
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33
        var leap = ((n + 1) % 33 - 1) % 4
        if (leap == -1) leap = 4
        return YearInfo(gy, march, leap)
    }

    fun isLeapYear(jy: Int): Boolean = yearInfo(jy).leap == 0

    fun monthLength(jy: Int, jm: Int): Int = when {
        jm <= 6 -> 31
        jm <= 11 -> 30
        isLeapYear(jy) -> 30
        else -> 29
    }

    fun toGregorian(jy: Int, jm: Int, jd: Int): LocalDate {
        val info = yearInfo(jy)
        val nowruz = LocalDate(info.gy, 3, info.march).toEpochDays()
        val dayOfYear = (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1
        return LocalDate.fromEpochDays(nowruz + dayOfYear)
    }

    /**
     * Jalali year, month and day of [date].
     */
    fun fromGregorian(date: LocalDate): Triple<Int, Int, Int> {
        val gy = date.year
        var jy = gy - 621
        val info = yearInfo(jy)
        val nowruz = LocalDate(gy, 3, info.march).toEpochDays()
        var k = (date.toEpochDays() - nowruz).toInt()
        if (k >= 0) {
            if (k <= 185) return Triple(jy, 1 + k / 31, k % 31 + 1)
            k -= 186
        } else {
            jy -= 1
            k += 179
            if (info.leap == 1) k += 1
        }
        return Triple(jy, 7 + k / 30, k % 30 + 1)
    }
}
