/*
 * Builds the app's Material 3 text scale from NumberFont. All fifteen roles share that family and
 * differ only in weight, size, letter spacing and line height. Display and headline roles are
 * Bold, title roles SemiBold, body roles Normal and label roles Medium. These are exactly the four
 * weights NumberFont declares, so each role resolves to its own font file.
 */
package com.norreza.app.designsystem

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Sizes fall from 55 sp (displayLarge) to 9 sp (labelSmall). Line height runs 4 to 8 sp above the
 * font size, for example 34 sp text on a 42 sp line. Several roles share a size and line height
 * and differ only in weight and tracking. titleMedium and bodyLarge are both 14/22. titleSmall,
 * bodyMedium and labelLarge are all 12/18. Only displayLarge has negative letter spacing. A weight
 * outside Normal, Medium, SemiBold and Bold would fall back to the nearest declared Dana file.
 */
val XAppTypography = Typography(

    displayLarge = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Bold,
        fontSize = 55.sp,
        letterSpacing = (-0.25).sp,
        lineHeight = 62.sp
    ),

    displayMedium = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Bold,
        fontSize = 43.sp,
        letterSpacing = 0.sp,
        lineHeight = 50.sp
    ),

    displaySmall = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Bold,
        fontSize = 34.sp,
        letterSpacing = 0.sp,
        lineHeight = 42.sp
    ),

    headlineLarge = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Bold,
        fontSize = 30.sp,
        letterSpacing = 0.sp,
        lineHeight = 38.sp
    ),

    headlineMedium = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp,
        letterSpacing = 0.sp,
        lineHeight = 34.sp
    ),

    headlineSmall = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        letterSpacing = 0.sp,
        lineHeight = 30.sp
    ),

    titleLarge = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        letterSpacing = 0.sp,
        lineHeight = 26.sp
    ),

    titleMedium = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 22.sp
    ),

    titleSmall = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        letterSpacing = 0.1.sp,
        lineHeight = 18.sp
    ),

    bodyLarge = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 22.sp
    ),

    bodyMedium = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp
    ),

    bodySmall = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        letterSpacing = 0.4.sp,
        lineHeight = 14.sp
    ),

    labelLarge = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        letterSpacing = 0.1.sp,
        lineHeight = 18.sp
    ),

    labelMedium = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Medium,
        fontSize = 10.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 14.sp
    ),

    labelSmall = TextStyle(
        fontFamily = NumberFont,
        fontWeight = FontWeight.Medium,
        fontSize = 9.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 14.sp
    )
)
