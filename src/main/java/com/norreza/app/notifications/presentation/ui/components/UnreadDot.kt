/*
 * Draws a 10dp circular unread marker filled with the primary colour and edged in the colour of
 * the card behind it.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Primary dot marking an unread notification, ringed in the card colour.
 */
@Composable
fun UnreadDot(cardBg: Color) {
    // Modifier order matters here. Clipping before the background keeps the fill round. The 2dp
    // border is painted inside the 10dp bounds, which leaves a 6dp primary centre (10 - 2 × 2).
    Box(
        modifier = Modifier
            .size(10.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary)
            .border(2.dp, cardBg, CircleShape)
    )
}
