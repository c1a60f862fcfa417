/*
 * Supplies the Dana number font as a Compose FontFamily and as Android Typeface lookups for code
 * that needs a plain Typeface. Both Context extensions map a FontWeight to a font resource. Each
 * returns Typeface.DEFAULT when ResourcesCompat.getFont yields null.
 */
package com.norreza.app.designsystem

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.ResourcesCompat
import com.norreza.app.R

val NumberFont: FontFamily = FontFamily(
    Font(
        resId = R.font.dana_num_regular,
        weight = FontWeight.Normal
    ),
    Font(
        resId = R.font.dana_num_medium,
        weight = FontWeight.Medium
    ),
    Font(
        resId = R.font.dana_num_semibold,
        weight = FontWeight.SemiBold
    ),
    Font(
        resId = R.font.dana_num_bold,
        weight = FontWeight.Bold
    )
)

/**
 * Weights are matched by equality, so FontWeight.W700 picks the bold file. Any other weight, such
 * as Light or Black, gets the regular file.
 */
fun Context.numberTypeface(
    weight: FontWeight = FontWeight.Bold
): Typeface = ResourcesCompat.getFont(
    this,
    when (weight) {
        FontWeight.Medium -> R.font.dana_num_medium
        FontWeight.SemiBold -> R.font.dana_num_semibold
        FontWeight.Bold -> R.font.dana_num_bold
        else -> R.font.dana_num_regular
    }
) ?: Typeface.DEFAULT

/**
 * On older versions only Medium, SemiBold and Bold have their own files, and any other weight uses
 * regular. On P and later the numeric weight is passed on instead, so SemiBold sets 600 on
 * dana_vf.
 */
fun Context.danaTypeface(
    weight: FontWeight = FontWeight.Medium
): Typeface = ResourcesCompat.getFont(
    this, when {
        // From API 28 (P) the single dana_vf file serves every weight, which is set on it below.
        // The per-weight branches below only run on older versions.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            R.font.dana_vf

        weight == FontWeight.Medium ->
            R.font.dana_medium

        weight == FontWeight.SemiBold ->
            R.font.dana_demibold

        weight == FontWeight.Bold ->
            R.font.dana_bold

        else ->
            R.font.dana_regular
    }
)?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Typeface.create(it, weight.weight, false) else it }
    ?: Typeface.DEFAULT
