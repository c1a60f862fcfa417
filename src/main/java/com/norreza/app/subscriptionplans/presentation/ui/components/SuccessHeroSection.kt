/*
 * Builds the top block of the purchase success screen as one centred column: a 96dp tinted circle
 * holding a 64dp green check icon, then the heading in green and the subtitle in a muted colour.
 * Nothing here depends on input except the optional modifier. That modifier is applied first, and
 * fillMaxWidth and 32dp vertical padding are chained after it.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_heading
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_subtitle
import org.jetbrains.compose.resources.stringResource

/**
 * Check icon, heading and subtitle at the top of the success screen, the counterpart of
 * [FailedHeroSection].
 */
@Composable
fun SuccessHeroSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The circle is filled with the same green at 10% alpha. The 96dp box leaves (96 - 64) / 2
        // = 16dp of halo on each side of the icon.
        Box(
            modifier = Modifier
                .size(96.dp)
                .background(XTheme.Colors.green.copy(alpha = 0.1f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // With a null contentDescription the icon is decorative, and the heading carries the
            // meaning.
            XIcon(
                modifier = Modifier.size(64.dp),
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                tint = XTheme.Colors.green,
            )
        }
        // Spacers are children of a column that uses spacedBy(4.dp), so each gets 4dp on both
        // sides. The gap between the circle and the heading is therefore 4 + 16 + 4 = 24dp.
        Spacer(Modifier.height(16.dp))
        XText(
            text = stringResource(Res.string.purchase_success_heading),
            style = MaterialTheme.typography.headlineSmall,
            color = XTheme.Colors.green,
        )
        // In the same way, the gap between the heading and the subtitle is 4 + 4 + 4 = 12dp.
        Spacer(Modifier.height(4.dp))
        XText(
            text = stringResource(Res.string.purchase_success_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
