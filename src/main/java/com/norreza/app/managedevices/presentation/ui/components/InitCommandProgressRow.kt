/*
 * Renders one row of a command-progress list from an InitCommandProgressItem: a status indicator,
 * a label, an optional retry button, and an optional error caption underneath. The item's status
 * chooses both the indicator and the label colour, through two separate when expressions. The
 * first lists every status. The second sends any status other than FAILED and PENDING to
 * onSurface. The private BoxDot helper draws the dots, and the preview stacks three rows that
 * differ only in status.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.presentation.InitCommandProgressItem
import com.norreza.app.managedevices.presentation.InitCommandStatus

/**
 * One step in the InitCommands sequence. Shows a status dot or spinner, the label, and — for
 * FAILED rows with an [onRetry] only — a retry button. A failure-reason caption renders under
 * the row when [item] carries one.
 */
@Composable
fun InitCommandProgressRow(
    item: InitCommandProgressItem,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The caption sits outside the inner Row, so a long message wraps below the label instead of
    // squeezing it, with 4dp between the two.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Indicators differ in size: 12dp dots versus a 20dp spinner. With 12dp row spacing,
            // the label starts at 24dp beside a dot and at 32dp beside the spinner.
            when (item.status) {
                InitCommandStatus.PENDING -> BoxDot(color = MaterialTheme.colorScheme.outlineVariant)
                InitCommandStatus.IN_PROGRESS -> CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                )
                InitCommandStatus.COMPLETED -> BoxDot(color = MaterialTheme.colorScheme.primary)
                InitCommandStatus.FAILED -> BoxDot(color = MaterialTheme.colorScheme.error)
            }
            // weight(1f) gives the label whatever width the indicator and button leave, which
            // pushes the retry button to the row's end.
            XText(
                text = item.label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
                color = when (item.status) {
                    // FAILED matches its error dot, PENDING is dimmed, and IN_PROGRESS and
                    // COMPLETED fall to the else branch.
                    InitCommandStatus.FAILED -> MaterialTheme.colorScheme.error
                    InitCommandStatus.PENDING -> MaterialTheme.colorScheme.onSurfaceVariant
                    else -> MaterialTheme.colorScheme.onSurface
                },
            )
            // A FAILED item without a callback shows no button. A callback passed with any other
            // status is ignored.
            if (item.status == InitCommandStatus.FAILED && onRetry != null) {
                XButton(onClick = onRetry) { XText("تلاش مجدد") }
            }
        }
        // The caption shows for any status whenever failureMessage is non-null, not only for
        // FAILED. Its 32dp indent equals the 20dp spinner plus 12dp spacing.
        item.failureMessage?.let { failureMessage ->
            XText(
                text = failureMessage,
                modifier = Modifier.padding(start = 32.dp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}

/**
 * Clip comes before background so the fill is drawn as a circle.
 */
@Composable
private fun BoxDot(color: Color, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(12.dp)
            .clip(CircleShape)
            .background(color),
    )
}

/**
 * All three rows pass a non-null onRetry, but only the FAILED row shows the button. PENDING is not
 * previewed.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun InitCommandProgressRowPreview() {
    XTheme {
        Column {
            InitCommandProgressRow(
                item = InitCommandProgressItem("1", "ارسال فرمان اولیه", InitCommandStatus.COMPLETED),
                onRetry = {},
            )
            InitCommandProgressRow(
                item = InitCommandProgressItem("1", "ارسال فرمان اولیه", InitCommandStatus.IN_PROGRESS),
                onRetry = {},
            )
            InitCommandProgressRow(
                item = InitCommandProgressItem("1", "ارسال فرمان اولیه", InitCommandStatus.FAILED),
                onRetry = {},
            )
        }
    }
}
