/*
 * Draws a small pill-shaped label marking a command active or inactive, with the label string and
 * the fill and text colors all chosen by one isActive flag. Two previews show each state inside
 * XTheme.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.command_active_badge
import com.norreza.app.commands.generated.resources.command_inactive_badge
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

import org.jetbrains.compose.resources.stringResource

@Composable
fun CommandStatusBadge(isActive: Boolean, modifier: Modifier = Modifier) {
    // The Int argument is a percentage of the shorter side, so a badge 20 dp tall gets corners of
    // about 6 dp.
    val badgeShape = RoundedCornerShape(30)
    // When active, the fill is onPrimaryContainer and the text is primaryContainer, the reverse of
    // the usual pairing. When inactive, it uses surfaceVariant with onSurfaceVariant text.
    Surface(modifier = modifier, shape = badgeShape, color = if (isActive) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.surfaceVariant) {
        XText(text = stringResource(if (isActive) Res.string.command_active_badge else Res.string.command_inactive_badge), modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp), color = if (isActive) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Each preview fixes one value of isActive, so both the label and color branches can be seen.
 */
@Preview
@Composable
private fun CommandStatusBadgeActivePreview() {
    XTheme { CommandStatusBadge(isActive = true) }
}

@Preview
@Composable
private fun CommandStatusBadgeInactivePreview() {
    XTheme { CommandStatusBadge(isActive = false) }
}
