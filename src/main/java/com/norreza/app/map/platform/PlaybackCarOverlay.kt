/*
 * osmdroid overlay that draws the playback car straight onto the map canvas. update stores the
 * position and course, and rebuilds the car and speed-box bitmaps when needed. draw projects the
 * stored position to screen pixels, draws the speed box centred above the icon, then draws the
 * icon rotated about that point. Nothing is drawn until update has run at least once, because both
 * bitmaps start out null.
 */
package com.norreza.app.map.platform

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

import com.norreza.app.map.presentation.ui.playbackCarUprightScreenRotation

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/**
 * Playback car marker drawn on a Canvas overlay.
 */
class PlaybackCarOverlay(private val context: Context) : Overlay() {
    private var carIcon: BitmapDrawable? = null
    private var infoBoxIcon: BitmapDrawable? = null
    private var speedLabel: String = ""
    var position: GeoPoint = GeoPoint(0.0, 0.0); private set
    var course: Float = 0f; private set

    fun update(lat: Double, lng: Double, speedKmh: Double, course: Double, iconRes: Int) {
        this.position = GeoPoint(lat, lng)
        this.course = course.toFloat()
        // toInt truncates, so a speed of 42.9 gives "42 km/h".
        val newLabel = "${speedKmh.toInt()} km/h"
        // Bitmaps are rebuilt only on the first call or when the whole-number speed text changes,
        // so position-only updates do not reallocate them.
        if (newLabel != speedLabel || carIcon == null) {
            speedLabel = newLabel
            carIcon = createPlaybackCarIcon(context, iconRes)
            infoBoxIcon = createCarInfoBoxIcon(context, speedLabel, useNumberFont = true)
        }
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        // osmdroid calls draw once for the shadow pass and once for the normal pass. Drawing only
        // on the normal pass keeps the marker from being drawn twice.
        if (shadow || !isEnabled) return
        val icon = carIcon ?: return
        val infoBox = infoBoxIcon ?: return
        val proj = mapView.projection
        val point = proj.toPixels(this.position, null)
        val gapPx = (CarMarkerMetrics.BOX_TO_ICON_GAP_DP * context.resources.displayMetrics.density).toInt()
        val iconW = icon.intrinsicWidth
        val iconH = icon.intrinsicHeight
        val boxW = infoBox.intrinsicWidth
        val boxH = infoBox.intrinsicHeight
        val cx = point.x
        val cy = point.y
        // The box bottom sits one gap above the icon's top edge. For example, a 72 px icon at y =
        // 500 with density 2 gives iconTop 464 and boxBottom 456.
        val iconTop = cy - iconH / 2
        val boxBottom = iconTop - gapPx
        val boxLeft = cx - boxW / 2
        infoBox.setBounds(boxLeft, boxBottom - boxH, boxLeft + boxW, boxBottom)
        infoBox.draw(canvas)
        // Rotate the car icon around its center, mirroring it when needed to keep it upright
        val (rotation, mirrored) = playbackCarUprightScreenRotation(proj.orientation, course)
        // save and restore keep the translate, rotate and mirror scale from affecting later
        // drawing on the shared map canvas.
        canvas.save()
        canvas.translate(cx.toFloat(), cy.toFloat())
        canvas.rotate(rotation)
        if (mirrored) {
            canvas.scale(-1f, 1f)
        }
        // After the translate the origin is the car position, so bounds centred on 0,0 make the
        // rotation and mirroring turn about the icon's centre.
        icon.setBounds(-iconW / 2, -iconH / 2, iconW / 2, iconH / 2)
        icon.draw(canvas)
        canvas.restore()
    }
}
