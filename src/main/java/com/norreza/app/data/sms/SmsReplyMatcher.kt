package com.norreza.app.data.sms

import com.norreza.app.data.model.GpsCommandStep

/**
 * Evaluates an incoming SMS body against [GpsCommandStep] matching rules.
 * Match type: `exact` (trimmed body, case-insensitive) | `regex` (invalid regex fails closed) |
 * anything else, including `contains` and `any_of` (case-insensitive substring).
 * With no expected responses, any non-blank reply matches.
 */
object SmsReplyMatcher {
    fun matches(reply: String, step: GpsCommandStep): Boolean {
        // A whitespace-only reply fails here even when no response is expected.
        if (step.expectedResponses.isEmpty()) return reply.isNotBlank()
        val mt = step.matchType.lowercase()
        return when (mt) {
            "exact" -> step.expectedResponses.any { exp ->
                reply.trim().equals(exp, ignoreCase = true)
            }
            "regex" -> step.expectedResponses.any { pattern ->
                runCatching {
                    // A Regex is compiled for each pattern on every call; regex and substring
                    // checks see the untrimmed reply.
                    Regex(pattern, RegexOption.IGNORE_CASE).containsMatchIn(reply)
                }.getOrElse { false }
            }
            else -> step.expectedResponses.any { exp ->
                reply.contains(exp, ignoreCase = true)
            }
        }
    }
}
