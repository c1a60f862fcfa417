/*
 * Builds marker bitmaps at the screen density. createEventIcon draws a filled circle with a white
 * ring and a vector icon inset inside it, using a colour chosen by event type.
 * createLabeledMarkerIcon puts a bold number-font text label above a similar circle. Both return
 * BitmapDrawables tied to the context's resources, and both still return the bare circle when the
 * icon drawable cannot be loaded.
 */
package com.norreza.app.map.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable

import androidx.compose.ui.text.font.FontWeight

import com.norreza.app.designsystem.numberTypeface
import com.norreza.app.map.R
import com.norreza.app.map.presentation.MapEventType

fun createEventIcon(context: Context, type: MapEventType): BitmapDrawable {
    // The when is an expression, so it must cover every MapEventType value or the code will not
    // compile.
    val (bgColor, iconRes) = when (type) {
        MapEventType.STOP -> Color.rgb(179, 38, 30) to R.drawable.ic_event_stop
        MapEventType.CAR_ON -> Color.rgb(45, 107, 74) to R.drawable.ic_event_car_on
        MapEventType.SPEED_ALARM -> Color.rgb(107, 80, 0) to R.drawable.ic_event_speed_alarm
    }
    val density = context.resources.displayMetrics.density
    // 27dp turned into pixels: at density 2 this gives 54 px, so center and radius are both 27 and
    // the circle fills the bitmap.
    val size = (27f * density).toInt()
    val center = size / 2f
    val radius = center

    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        style = Paint.Style.FILL
    }
    canvas.drawCircle(center, center, radius, circlePaint)

    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    // The ring is drawn one dp inside the edge. At density 2 it has radius 25 and a 3 px stroke
    // centred on it, so it spans 23.5 to 26.5 px and is not clipped at the bitmap border.
    canvas.drawCircle(center, center, radius - density, borderPaint)

    val drawable = context.getDrawable(iconRes)
    if (drawable != null) {
        // A 22% inset on each side: 54 px gives 11 px, so the icon is drawn in 11..43.
        val padding = (size * 0.22f).toInt()
        drawable.setBounds(
            padding, padding,
            size - padding, size - padding
        )
        drawable.draw(canvas)
    }

    return BitmapDrawable(context.resources, bitmap)
}

/**
 * The bitmap is as wide as the wider of the circle and the padded label, and as tall as the text
 * height plus a 4dp gap plus the circle. The label sits on top and the circle is centred
 * horizontally below it.
 */
internal fun createLabeledMarkerIcon(
    context: Context,
    iconRes: Int,
    label: String,
    backgroundColor: Int,
): BitmapDrawable {
    val density = context.resources.displayMetrics.density
    val circleSize = (32f * density).toInt() // small circle marker
    val labelPadding = (8f * density).toInt()
    val gap = (4f * density).toInt()

    val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 10f * density
        textAlign = Paint.Align.CENTER
        typeface = context.numberTypeface(FontWeight.Bold)
    }

    val textWidth = labelPaint.measureText(label)
    // The height comes from the font metrics and not from the measured string, so the space
    // reserved is the same for any label and leaves room for descenders.
    val textHeight = (labelPaint.fontMetrics.let { it.bottom - it.top }).toInt()

    // At density 2 the circle is 64 px and the padding is 16 px on each side. A label measuring 50
    // px gives max(64, 82) = 82 px.
    val totalWidth = maxOf(circleSize, (textWidth + labelPadding * 2).toInt())
    val totalHeight = textHeight + gap + circleSize

    val bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // Draw label text
    val textX = totalWidth / 2f
    // fontMetrics.top is negative, so this baseline puts the top of the tallest glyph at y = 0.
    val textY = -labelPaint.fontMetrics.top
    canvas.drawText(label, textX, textY, labelPaint)

    // Draw circle
    val circleCenterX = totalWidth / 2f
    // The circle sits below the text block and the gap, and is centred in the remaining circleSize
    // height.
    val circleCenterY = textHeight + gap + circleSize / 2f
    val circleRadius = circleSize / 2f

    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
        style = Paint.Style.FILL
    }
    canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, circlePaint)

    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    canvas.drawCircle(circleCenterX, circleCenterY, circleRadius - density, borderPaint)

    // Draw icon inside circle
    val drawable = context.getDrawable(iconRes)
    if (drawable != null) {
        // A 24% inset inside the circle: 64 px gives 15 px, so the icon spans the middle 34 px of
        // the circle.
        val padding = (circleSize * 0.24f).toInt()
        drawable.setBounds(
            (circleCenterX - circleRadius + padding).toInt(),
            (circleCenterY - circleRadius + padding).toInt(),
            (circleCenterX + circleRadius - padding).toInt(),
            (circleCenterY + circleRadius - padding).toInt()
        )
        drawable.draw(canvas)
    }

    return BitmapDrawable(context.resources, bitmap)
}
