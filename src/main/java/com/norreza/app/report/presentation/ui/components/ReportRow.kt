/*
 * Draws a full-width report row with a label at the start and its value at the end, optionally
 * preceded by a divider, plus a themed preview.
 */
package com.norreza.app.report.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

@Composable
fun ReportRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true
) {
    // The divider is a separate sibling placed before the Row, so the caller's modifier never
    // reaches it, and it sits above the row only inside a vertical layout.
    if (showDivider) {
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        XText(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        XText(
            text = value,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ReportRowPreview() {
    XTheme {
        // The caller's 8 dp padding comes before the row's own 16 dp vertical padding, so the text
        // sits 24 dp from the top and bottom and 8 dp from the sides.
        ReportRow(
            label = "Fasting Insulin",
            value = "19-25 µU/mL",
            modifier = Modifier.padding(8.dp)
        )
    }
}
