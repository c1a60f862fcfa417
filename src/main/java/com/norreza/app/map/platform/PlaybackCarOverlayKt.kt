/*
 * Builds the bitmaps for the car marker: a square car icon, a speech-bubble info box with a
 * downward arrow, and a single drawable that stacks the box above the car. PlaybackCarOverlay uses
 * the first two separately and positions them itself each frame. composeCarMarkerWithInfoBox bakes
 * the same layout into one bitmap, using the same CarMarkerMetrics gap. All sizes are dp values
 * scaled by the context's display density.
 */
package com.norreza.app.map.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.compose.ui.text.font.FontWeight

import com.norreza.app.designsystem.numberTypeface

/**
 * Creates only the car icon without text.
 */
fun createPlaybackCarIcon(context: Context, iconRes: Int): BitmapDrawable {
    val density = context.resources.displayMetrics.density
    // 36dp at density 2 gives a 72 px square.
    val carSize = (CarMarkerMetrics.ICON_SIZE_DP * density).toInt()

    val bitmap = Bitmap.createBitmap(carSize, carSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val icon = context.getDrawable(iconRes)
    if (icon != null) {
        // The drawable is stretched to fill the square whatever its own aspect ratio.
        icon.setBounds(0, 0, carSize, carSize)
        icon.draw(canvas)
    }

    return BitmapDrawable(context.resources, bitmap)
}

/**
 * Creates an info box (speed label with arrow) as standalone icon
 */
fun createCarInfoBoxIcon(context: Context, infoText: String, useNumberFont: Boolean): BitmapDrawable {
    val density = context.resources.displayMetrics.density
    val minWidth = (36f * density).toInt()

    val borderColor = Color.rgb(202, 196, 208)
    val textColor = Color.rgb(0, 0, 0)

    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = 11f * density
        textAlign = Paint.Align.CENTER
        if (useNumberFont) typeface = context.numberTypeface(FontWeight.SemiBold)
    }

    val boxPadH = (10f * density).toInt()
    val boxPadV = (6f * density).toInt()
    val cornerRadius = 8f * density
    val arrowWidth = 10f * density
    val arrowHeight = 6f * density

    val textWidth = textPaint.measureText(infoText)
    val textHeight = (textPaint.fontMetrics.let { it.bottom - it.top }).toInt()
    // The width is the text plus horizontal padding, but never less than 36dp. At density 2, text
    // measuring 60 px gives 60 + 40 = 100 px, and a short label is widened to 72 px.
    val boxWidth = (textWidth + boxPadH * 2).coerceAtLeast(minWidth.toFloat())
    val boxHeight = (textHeight + boxPadV * 2).toFloat()

    val bitmapW = boxWidth.toInt()
    // The bitmap is taller than the box by the arrow height, so the arrow drawn below the box fits
    // inside it.
    val bitmapH = (boxHeight + arrowHeight).toInt()

    val bitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val cx = bitmapW / 2f
    val boxLeft = cx - boxWidth / 2f
    val boxTop = 0f
    val boxRight = boxLeft + boxWidth
    val boxBottom = boxTop + boxHeight

    val boxRect = RectF(boxLeft, boxTop, boxRight, boxBottom)

    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x33000000
        style = Paint.Style.FILL
    }
    // The shadow is the same rounded rectangle moved down one dp and drawn first. The white box
    // then covers all of it except a thin strip along the bottom edge.
    canvas.drawRoundRect(
        RectF(boxRect.left, boxRect.top + density, boxRect.right, boxRect.bottom + density),
        cornerRadius, cornerRadius, shadowPaint
    )

    val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, boxPaint)

    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = 1f * density
    }
    canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, borderPaint)

    // The arrow starts one dp above the box bottom, so its white fill covers that part of the
    // box's bottom border and the arrow joins the box without a line.
    val arrowTop = boxBottom - 1f * density
    val arrowPath = Path().apply {
        moveTo(cx - arrowWidth / 2f, arrowTop)
        lineTo(cx + arrowWidth / 2f, arrowTop)
        lineTo(cx, arrowTop + arrowHeight)
        close()
    }
    canvas.drawPath(arrowPath, boxPaint)
    canvas.drawPath(arrowPath, borderPaint)

    val textX = cx
    // The baseline is placed so that the top of the font sits at the vertical padding, inside the
    // box.
    val textY = boxTop + boxPadV - textPaint.fontMetrics.top
    canvas.drawText(infoText, textX, textY, textPaint)

    return BitmapDrawable(context.resources, bitmap)
}

/**
 * The bitmap is as wide as the wider of the two images and as tall as the box, the gap and the car
 * together. Both images are centred horizontally, with the box at the top.
 */
fun composeCarMarkerWithInfoBox(
    context: Context,
    iconRes: Int,
    infoText: String,
    useNumberFont: Boolean,
): BitmapDrawable {
    val density = context.resources.displayMetrics.density
    val boxToIconGap = (CarMarkerMetrics.BOX_TO_ICON_GAP_DP * density).toInt()

    val carIcon = createPlaybackCarIcon(context, iconRes)
    val infoBoxIcon = createCarInfoBoxIcon(context, infoText, useNumberFont)

    val totalWidth = maxOf(carIcon.intrinsicWidth, infoBoxIcon.intrinsicWidth)
    val totalHeight = infoBoxIcon.intrinsicHeight + boxToIconGap + carIcon.intrinsicHeight

    val bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // Draw info box
    val boxX = (totalWidth - infoBoxIcon.intrinsicWidth).toFloat() / 2
    infoBoxIcon.setBounds(
        boxX.toInt(), 0,
        (boxX + infoBoxIcon.intrinsicWidth).toInt(), infoBoxIcon.intrinsicHeight
    )
    infoBoxIcon.draw(canvas)

    // Draw car icon
    val carX = (totalWidth - carIcon.intrinsicWidth).toFloat() / 2
    // The car starts just below the box bitmap, arrow included, plus the gap.
    val carY = infoBoxIcon.intrinsicHeight + boxToIconGap
    carIcon.setBounds(
        carX.toInt(), carY,
        (carX + carIcon.intrinsicWidth).toInt(), carY + carIcon.intrinsicHeight
    )
    carIcon.draw(canvas)

    return BitmapDrawable(context.resources, bitmap)
}
