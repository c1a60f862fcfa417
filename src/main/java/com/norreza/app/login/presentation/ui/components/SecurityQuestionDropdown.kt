/*
 * Renders a labelled, read-only picker row for a security question. A Column stacks the label
 * above a 56dp rounded row that holds the chosen text or a placeholder, plus an expand icon. The
 * composable keeps no state. The caller owns the selection, opens its own picker from onClick, and
 * passes the new text back as selectedQuestion.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.expand_more
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * A label over a field-like row that shows the chosen question, or the placeholder while none is
 * chosen. The whole row is one click target that opens the question picker.
 */
@Composable
fun SecurityQuestionDropdown(
    selectedQuestion: String?,
    label: String,
    placeholder: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        XText(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
        )
        // Modifier order matters here. clip comes before background and clickable, so both the
        // fill and the ripple stay inside the 12dp corners. padding comes last, so the 16dp inset
        // sits inside the click area instead of shrinking it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives a long question the space left after the 24dp icon, so the icon is
            // not pushed off the row. Only null counts as nothing chosen: null shows the
            // placeholder in the dimmer outlineVariant color, while an empty string counts as
            // chosen and shows blank in onSurface.
            XText(
                text = selectedQuestion ?: placeholder,
                modifier = Modifier.weight(1f),
                color = if (selectedQuestion != null) MaterialTheme.colorScheme.onSurface
                else MaterialTheme.colorScheme.outlineVariant,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            )
            // The icon has a null contentDescription and only signals that the row opens a list;
            // the label and text carry the meaning.
            XIcon(
                painter = painterResource(Res.drawable.expand_more),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Preview
@Composable
private fun SecurityQuestionDropdownPreview() {
    // The preview renders securityQuestionDropdownContent under XTheme, so it appears in the app's
    // theme.
    XTheme(content = securityQuestionDropdownContent)
}
