/*
 * Formats numbers for display by replacing digit characters with the matching Persian digits and
 * leaving signs, dots and other characters as they are; formatSpeedKmh first drops a zero
 * fractional part.
 */
package com.norreza.app.sms.alarm.utils

private val PERSIAN_DIGITS = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')

fun Int.toPersianDigits(): String {
    return toString().map { char ->
        if (char.isDigit()) PERSIAN_DIGITS[char - '0'] else char
    }.joinToString("")
}

fun String.toPersianDigitsStr(): String {
    return map { char ->
        if (char.isDigit()) PERSIAN_DIGITS[char - '0'] else char
    }.joinToString("")
}

fun Double.toPersianDecimalString(): String {
    return toString().toPersianDigitsStr()
}

fun formatSpeedKmh(speed: Double): String {
    // سرعت‌های صحیح بدون بخش اعشاری نمایش داده می‌شوند
    val speedStr = if (speed % 1.0 == 0.0) {
        // For example, 60.0 becomes "60" and 62.5 stays "62.5" before the digits are converted.
        speed.toInt().toString()
    } else {
        speed.toString()
    }
    return speedStr.toPersianDigitsStr()
}
