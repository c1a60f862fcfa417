/*
 * Shared dp sizes for the playback car icon and the gap between it and its info box above.
 */
package com.norreza.app.map.platform

internal object CarMarkerMetrics {
    const val ICON_SIZE_DP = 36f
    const val BOX_TO_ICON_GAP_DP = 4f
}
