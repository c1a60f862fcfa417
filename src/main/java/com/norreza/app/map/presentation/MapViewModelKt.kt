/*
 * Private constants for playback frame timing and user-facing error messages.
 */
package com.norreza.app.map.presentation

private const val PLAYBACK_FRAME_DELAY_MS = 16L

private const val ERROR_HISTORY_RANGE = "بازه زمانی نامعتبر است (حداکثر ۳۰ روز)"

private const val ERROR_LOCATION_NOT_FOUND = "موقعیت یافت نشد"
