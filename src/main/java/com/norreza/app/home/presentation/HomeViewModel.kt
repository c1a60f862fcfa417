package com.norreza.app.home.presentation

/**
 * 30_000 ms is 30 seconds; visible only within this file.
 */
private const val AUTO_REFRESH_INTERVAL_MS = 30_000L
