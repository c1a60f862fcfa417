package com.norreza.app.sms

/**
 * Matches an incoming SMS sender against the chosen phone number regardless of formatting
 * (spaces/dashes/+) or a 98 country prefix versus a leading 0.
 *
 * Only the 98 prefix is rewritten; numbers with any other country code are compared as bare digits.
 */
internal object SmsPhoneMatcher {

    fun normalize(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        // Example: "+98 912 345 6789" becomes digits "989123456789" (12), then "09123456789". The
        // length check leaves short numbers starting with 98 unchanged.
        return if (digits.startsWith("98") && digits.length >= 12) {
            "0" + digits.drop(2)
        } else {
            digits
        }
    }

    /**
     * Two inputs with no digits both normalize to "" and match.
     */
    fun matches(sender: String, expected: String): Boolean =
        normalize(sender) == normalize(expected)
}
