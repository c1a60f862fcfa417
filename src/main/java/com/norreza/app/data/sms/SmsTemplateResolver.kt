package com.norreza.app.data.sms

/**
 * Resolves SMS template strings: substitutes registry, user and parameter tokens; when the template
 * uses any optional user mobile slot, runs of commas right before `#` collapse to a single comma.
 */
class SmsTemplateResolver {
    fun resolve(template: String, context: SmsTemplateContext): String {
        // Fixed tokens go first, so a params key with the same name finds nothing left to replace.
        var s = template
            .replace("{password}", context.password)
            .replace("{dns_server_address}", context.dnsServerAddress)
            .replace("{userMobileWith0}", context.userMobileWith0)
            .replace("{userMobileWithout0}", context.userMobileWith0.removePrefix("0"))
        for ((k, v) in context.params) {
            s = s.replace("{$k}", v)
        }
        val n = listOf(
            "FirstUserMobileWith0",
            "SecondUserMobileWith0Optional",
            "ThirdUserMobileWith0Optional",
            "FourthUserMobileWith0Optional",
            "FifthUserMobileWith0Optional",
        )
        n.forEachIndexed { i, key ->
            s = s.replace("{$key}", context.authorizedPhones.getOrNull(i).orEmpty())
        }
        // Checks the original template, so
        // "{FirstUserMobileWith0},{SecondUserMobileWith0Optional}#" with one phone yields
        // "09121234567,#", not ",,#".
        if (n.drop(1).any { template.contains("{$it}") }) {
            s = s.replace(Regex(""",+(?=#)"""), ",")
        }
        return s
    }

    fun userMobileWith0(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        // "+98 912 123 4567" gives digits "989121234567" (12) and so "09121234567"; shorter
        // strings keep their 98.
        return if (digits.startsWith("98") && digits.length >= 12) {
            "0" + digits.drop(2)
        } else {
            digits
        }
    }
}
