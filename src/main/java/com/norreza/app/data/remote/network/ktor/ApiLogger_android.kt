package com.norreza.app.data.remote.network.ktor

import android.util.Log

private const val MAX_LOG_LENGTH = 4000

internal fun logApi(
    tag: String,
    message: String,
) {
    if (message.length <= MAX_LOG_LENGTH) {
        Log.d(tag, message)
        return
    }
    // Logcat truncates long entries, so emit the message in chunks.
    var start = 0
    while (start < message.length) {
        // For example, a 9000-character message logs as 4000, 4000, then 1000 characters.
        val end = (start + MAX_LOG_LENGTH).coerceAtMost(message.length)
        Log.d(tag, message.substring(start, end))
        start = end
    }
}
