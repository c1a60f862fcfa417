package com.norreza.app.sms

/**
 * One incoming SMS as a plain value type.
 */
data class SmsMessage(
    val sender: String,
    val body: String,
    val timestamp: Long,
)
