/*
 * Draws a pill-shaped badge that shows the localized "recommended" plan string in bold, coloured
 * from the current Material theme, with a preview that renders it inside XTheme.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.plan_recommended

import org.jetbrains.compose.resources.stringResource

@Composable
fun RecommendedChip(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its size or placement frames the whole pill;
    // background is drawn before padding, so the primary fill also covers the 12 by 4 dp inset
    // around the text.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary, CircleShape)
                .padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        XText(
            text = stringResource(Res.string.plan_recommended),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Preview
@Composable
private fun RecommendedChipPreview() {
    XTheme {
        RecommendedChip()
    }
}
