/*
 * Maps an SMS body to an alarm type by a case-insensitive keyword search.
 */
package com.norreza.app.sms.alarm

enum class SmsAlarmType(private val keyword: String) {
    DOOR("door alarm"),
    ACC("acc alarm"),
    POWER("power alarm"),
    SENSOR("sensor alarm");

    companion object {
        fun fromMessage(body: String): SmsAlarmType? {
            val loweredBody = body.lowercase()
            // The first match in declaration order wins; no match gives null.
            return entries.firstOrNull { type -> loweredBody.contains(type.keyword) }
        }
    }
}
