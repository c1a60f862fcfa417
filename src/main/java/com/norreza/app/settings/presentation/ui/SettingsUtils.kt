package com.norreza.app.settings.presentation.ui

import com.norreza.app.managedevices.presentation.ui.isSimSameAsUserPhone
import com.norreza.app.managedevices.presentation.ui.isValidMobile
import io.github.branera.persiandatetime.domain.PersianDateTime
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

private val TEHRAN = TimeZone.of("Asia/Tehran")

internal fun isSameAsCurrentDevicePhone(
    phone: String,
    currentPhone: String?,
): Boolean {
    return currentPhone != null && phone == currentPhone
}

/**
 * The new tracker SIM must be a mobile number, differ from the user's own number and differ from
 * the SIM the device has now.
 */
internal fun isValidChangeDevicePhone(
    phone: String,
    userPhone: String,
    currentPhone: String?,
): Boolean {
    return isValidMobile(phone) &&
        !isSimSameAsUserPhone(sim = phone, userPhone = userPhone) &&
        !isSameAsCurrentDevicePhone(phone, currentPhone)
}

internal fun formatPhoneForDisplay(phone: String?): String {
    return phone?.takeIf { it.isNotBlank() } ?: "—"
}

/**
 * Jalali date and time in Tehran, e.g. "۱۴۰۵/۰۴/۱۶ - ۱۴:۳۰".
 */
internal fun formatSessionLastSeen(instant: Instant): String {
    val dt = PersianDateTime.parse(instant.toEpochMilliseconds(), TEHRAN)
    val date = "${dt.year}/${dt.month.toString().padStart(2, '0')}/${dt.day.toString().padStart(2, '0')}"
    val time = "${dt.hour.toString().padStart(2, '0')}:${dt.minute.toString().padStart(2, '0')}"
    return "$date - $time".map { if (it in '0'..'9') "۰۱۲۳۴۵۶۷۸۹"[it - '0'] else it }.joinToString("")
}
