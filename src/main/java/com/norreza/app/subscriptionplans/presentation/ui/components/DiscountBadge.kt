/*
 * Wraps the percentage in a small rounded box tinted with the danger colour at low alpha, with the
 * number in full danger colour, bold numberFont.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont

/**
 * The plan's discount as a small "n%" badge.
 */
@Composable
fun DiscountBadge(percentage: Int) {
    // The background uses the danger colour at 10% alpha, while the text below uses it at full
    // strength.
    Box(
        modifier = Modifier
            .background(XTheme.Colors.danger.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        // The value is printed as given: 25 becomes "25%", and a zero or negative value is neither
        // hidden nor adjusted here.
        XText(
            text = "$percentage%",
            color = XTheme.Colors.danger,
            style = MaterialTheme.typography.labelMedium,
            fontFamily = numberFont,
            fontWeight = FontWeight.Bold
        )
    }
}
