package com.norreza.app.map.presentation.ui

/**
 * Custom needs both bounds supplied; every other preset is resolved from the current time.
 */
enum class HistoryTimeRangePreset {
    Minutes15,
    Minutes30,
    Hours1,
    Hours2,
    Hours24,
    /** از شروع امروز به وقت تهران تا الان (میلی‌ثانیه اپوک یونیکس) */
    Today,
    /** دیروز کامل از ساعت ۰۰:۰۰ تا ۲۴:۰۰ به وقت تهران */
    Yesterday,
    /** بازه دلخواه */
    Custom,
}
