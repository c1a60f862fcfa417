package com.norreza.app.home.presentation.ui.components

/**
 * Proportional placement of the buttons and other elements on the remote body image.
 *
 * Coordinates are normalized to the intrinsic bitmap dimensions (595×1119):
 * pixel coords divided by IMAGE_WIDTH / IMAGE_HEIGHT.
 */
object RemoteLayout {
    /** Asset pixel width. */
    const val IMAGE_WIDTH = 595f

    /** Asset pixel height. */
    const val IMAGE_HEIGHT = 1119f

    /** Body bitmap aspect ratio (width/height = 595/1119 ≈ 0.532). */
    const val IMAGE_ASPECT_RATIO = IMAGE_WIDTH / IMAGE_HEIGHT

    /**
     * centerX and centerY are fractions of the image width and height. MIC at (0.72, 0.195) lands
     * near pixel (428, 218) of the 595×1119 asset. The four control buttons keep the default
     * sizeFraction of 0.28.
     */
    data class Placement(
        val centerX: Float,
        val centerY: Float,
        val sizeFraction: Float = 0.28f,
    )

    ////////////////////////////////////////////////////////
    // ============ CONTROL BUTTONS (×4) ============ ///
    //////////////////////////////////////////////////////

    // -- Mic Record Button --
    val MIC = Placement(centerX = 0.72f, centerY = 0.195f)

    // -- Arm Button --
    val ARM = Placement(centerX = 0.28f, centerY = 0.195f)

    // -- Movement Alert --
    val MOVEMENT_ALERT = Placement(centerX = 0.72f, centerY = 0.445f)

    // -- Map Button --
    val MAP = Placement(centerX = 0.28f, centerY = 0.445f)

    ////////////////////////////////////////
    // ============ OTHERS ============ ///
    //////////////////////////////////////

    // -- Logo  --
    val LOGO = Placement(centerX = 0.5f, centerY = 0.320f, sizeFraction = 0.30f)

    // -- Display --
    val DISPLAY = Placement(0.5f, 0.62f, sizeFraction = 0.7f)
}
