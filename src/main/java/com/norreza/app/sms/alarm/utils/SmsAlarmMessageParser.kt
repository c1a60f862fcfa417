/*
 * Extracts location, speed and timestamp from an alarm SMS text and turns each into a display
 * label with Persian digits. Each field is found by its own regex anywhere in the message, so the
 * fields may come in any order and the first match wins. A field that is absent or unparsable gets
 * the caller's missingValue label. The coordinates become a LatLng only when both of them parse.
 */
package com.norreza.app.sms.alarm.utils

import com.norreza.app.map.data.model.LatLng
import io.github.branera.persiandatetime.domain.PersianDateTime
import kotlinx.datetime.LocalDateTime

object SmsAlarmMessageParser {
    /**
     * latLng is null whenever coordinatesLabel holds missingValue; each label is either formatted
     * text or missingValue, never empty on its own account.
     */
    data class SmsAlarmParsedData(
        val latLng: LatLng?,
        val coordinatesLabel: String,
        val speedLabel: String,
        val timeLabel: String
    )


    private val latRegex = Regex("lat:\\s*([-\\d.]+)", RegexOption.IGNORE_CASE)
    private val longRegex = Regex("long:\\s*([-\\d.]+)", RegexOption.IGNORE_CASE)
    private val speedRegex = Regex("speed:\\s*([-\\d.]+)", RegexOption.IGNORE_CASE)
    private val timeRegex = Regex("T:(\\d{2})/(\\d{2})/(\\d{2})\\s+(\\d{2}):(\\d{2})")

    fun parse(message: String, missingValue: String): SmsAlarmParsedData {
        val lat = latRegex.find(message)?.groupValues?.get(1)?.toDoubleOrNull()
        val longitude = longRegex.find(message)?.groupValues?.get(1)?.toDoubleOrNull()
        val latLng = if (lat != null && longitude != null) LatLng(lat, longitude) else null
        val coordinatesLabel = if (lat != null && longitude != null) {
            "${lat.toPersianDecimalString()} ، ${longitude.toPersianDecimalString()}"
        } else {
            missingValue
        }

        val speed = speedRegex.find(message)?.groupValues?.get(1)?.toDoubleOrNull()
        /**
         * For example, "speed: 45.0" gives "۴۵ km/h", and "speed: 45.5" gives "۴۵.۵ km/h".
         */
        val speedLabel = speed?.let { "${formatSpeedKmh(it)} km/h" } ?: missingValue

        /**
         * Unlike the other patterns, this one is case-sensitive. The Gregorian date (two-digit year
         * of the 2000s) is turned into the Persian calendar, e.g. "T:03/05/12 14:30" is shown as
         * "۱۳۸۲/۰۲/۲۲ ۱۴:۳۰"; a date that does not exist becomes missingValue.
         */
        val timeLabel = timeRegex.find(message)?.let {
            // Hour and minute are copied into the label as captured text and never go through the
            // calendar conversion.
            val (yy, mm, dd, hh, min) = it.destructured
            runCatching {
                // The time of day is fixed at midnight because only the date needs converting;
                // LocalDateTime throws on an impossible date, and runCatching turns that into
                // null.
                PersianDateTime.fromLocalDateTime(LocalDateTime(2000 + yy.toInt(), mm.toInt(), dd.toInt(), 0, 0))
            }.getOrNull()?.let { persian ->
                "${persian.year.toPersianDigits()}/${persian.month.toString().padStart(2, '0').toPersianDigitsStr()}/${persian.day.toString().padStart(2, '0').toPersianDigitsStr()} ${hh.toPersianDigitsStr()}:${min.toPersianDigitsStr()}"
            }
        } ?: missingValue

        return SmsAlarmParsedData(latLng, coordinatesLabel, speedLabel, timeLabel)
    }
}
