/*
 * Shows one TutorialListItemDto as a rounded, full-width card with the title above a muted
 * description. Only title and description are read; thumbnailResId and video are not used here.
 * onClick carries no id, so the caller must bind it to the right tutorial.
 */
package com.norreza.app.tutorial.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XText
import com.norreza.app.tutorial.data.model.TutorialListItemDto

/**
 * One tutorial of the list: title and description; the whole card is clickable.
 */
@Composable
fun TutorialListCard(
    tutorial: TutorialListItemDto,
    onClick: () -> Unit,
) {
    // clickable sits on the card's own modifier, so the touch area covers the whole card,
    // including its 16dp inner padding.
    XCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            XText(
                text = tutorial.title,
                style = MaterialTheme.typography.titleMedium,
            )
            // The description has the same weight as the title but a muted colour and a smaller
            // style.
            XText(
                text = tutorial.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
