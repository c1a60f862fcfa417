/*
 * Lays out a 64.dp row: a 40.dp blank space, the failed-purchase title taking all remaining width,
 * and a 40.dp close target. Tapping the close target calls onClose; nothing else in the bar reacts
 * to input.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_failed_title
import org.jetbrains.compose.resources.stringResource

/**
 * Centred title with a close button, like [PurchaseSuccessTopBar].
 */
@Composable
fun PurchaseFailedTopBar(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This spacer mirrors the 40.dp close box on the other side, so the weighted title gets
        // equal margins and its centred text lines up with the row's centre.
        Spacer(Modifier.width(40.dp))
        // weight(1f) gives the title all width left after both 40.dp slots and the 4.dp padding on
        // each side; on a 360.dp row that is 360 − 8 − 80 = 272.dp.
        XText(
            text = stringResource(Res.string.purchase_failed_title),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
        // The clickable Box is 40.dp while the icon is 24.dp, so the touch area extends beyond the
        // drawn cross.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            // No content description is set, so accessibility services get no label for the close
            // action from this icon.
            XIcon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
