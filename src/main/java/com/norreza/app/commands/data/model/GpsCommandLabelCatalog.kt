/*
 * Maps command codes to Persian display labels through a fixed lookup table, returning the code
 * itself when it has no label. Several codes share a label, such as AUTHORIZE_ADMIN and
 * INIT_REGISTER_ADMIN.
 */
package com.norreza.app.commands.data.model

/**
 * Display-only Persian labels for command codes.
 * Falls back to the code itself if unknown.
 */
object GpsCommandLabelCatalog {
    /**
     * Keys are the command codes. Because several keys map to the same text, a label can't be
     * turned back into a single code.
     */
    private val labelsByCode = mapOf(
        "INIT_FACTORY_RESET" to "تنظیمات اولیه",
        "INIT_SET_DNS" to "تنظیم DNS",
        "INIT_SET_GPRS" to "تنظیم GPRS",
        "INIT_GPS_FIX" to "فعال‌سازی GPS",
        "INIT_FUEL_FIX" to "فیکس",
        "INIT_REGISTER_ADMIN" to "ثبت شماره مدیر",
        "INIT_DISTANCE_THRESHOLD" to "تنظیم آستانه مسافت",
        "INIT_SET_TIMEZONE" to "تنظیم منطقه زمانی",
        "INIT_SOS_ADMIN" to "تنظیم شماره SOS",
        "AUTHORIZE_ADMIN" to "ثبت شماره مدیر",
        "REQUEST_LOCATION" to "دریافت موقعیت فعلی",
        "SINGLE_LOCATION" to "دریافت موقعیت فعلی",
        "SMART_ANGLE" to "تنظیم زاویه چرخش خودرو",
        "TRACK_MODE" to "حالت شنیدن صدای خودرو",
        "ACC_ALERT" to "هشدار ACC",
        "STOP" to "خاموش کردن خودرو",
        "STOP_DEACTIVATE" to "غیرفعال کردن قطع موتور",
        "LOW_BATTERY_ALARM" to "هشدار باتری ضعیف ردیاب",
        "POWER_ALARM" to "هشدار قطع برق ردیاب",
        "GEOFENCE" to "هشدار خروج از محدوده",
        "SPEED_ALARM" to "هشدار سرعت غیرمجاز",
        "ARM_ALARM" to "مسلح",
        "SILENT_ARM_ALARM" to "هشدار دزدگیر بی‌صدا",
        "SENSOR_SHOCK_ALARM" to "هشدار حساسیت ضربه",
        "MOVEMENT_ALARM" to "هشدار حرکت",
    )

    /**
     * The lookup is exact and case-sensitive, so an unknown code, or one in different case, comes
     * back unchanged: "stop" returns "stop".
     */
    fun labelFor(code: String): String = labelsByCode[code] ?: code
}
