package com.norreza.app.data.sms

/**
 * Inputs for resolving SMS template placeholders.
 * @param params extra placeholder values, keyed by placeholder name.
 * @param authorizedPhones values for the First…Fifth user mobile placeholders, in order.
 */
data class SmsTemplateContext(
    val password: String,
    val dnsServerAddress: String,
    /** Tracker mobile number with a leading 0. */
    val userMobileWith0: String,
    val params: Map<String, String> = emptyMap(),
    val authorizedPhones: List<String> = emptyList(),
)
