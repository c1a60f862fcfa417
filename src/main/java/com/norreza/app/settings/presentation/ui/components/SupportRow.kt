/*
 * Renders the settings entry for support as a clickable card with a rounded, bordered surface.
 * SupportRow adds the click handling, colours, border and shape. SupportRowContent, which is
 * public and has no click or surface styling of its own, supplies the row itself from
 * SettingsRowLayout, SettingsRowTitle and SettingsRowChevron.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XTheme
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_support
import org.jetbrains.compose.resources.stringResource

@Composable
fun SupportRow(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(12.dp)
    // This Surface overload takes onClick, so the whole card is one tap target. fillMaxWidth is
    // chained after the caller's modifier, so the card fills the width whatever the caller passes.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceContainer,
        shape = shape,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        SupportRowContent()
    }
}

@PreviewLightDark
@Composable
private fun SupportRowPreview() {
    XTheme {
        // The padding only keeps the bordered card off the preview's edges.
        SupportRow(onClick = {}, modifier = Modifier.padding(16.dp).fillMaxWidth())
    }
}

/**
 * SupportRowContent takes no parameters, so the icon and title are fixed. The trailing chevron
 * marks the row as leading somewhere else.
 */
@Composable
fun SupportRowContent() {
    SettingsRowLayout {
        SettingsRowTitle(
            rememberVectorPainter(Icons.Default.SupportAgent),
            stringResource(Res.string.settings_support),
        )
        SettingsRowChevron()
    }
}
