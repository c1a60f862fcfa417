/*
 * Draws one row of a scrolling time column inside a lazy list. It reads the label at the given
 * index and compares that index with the selected one. The result picks both the row fill, primary
 * container or surface, and the matching text color. A tap passes the row's own index back through
 * the callback, and labels are drawn in the number font.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont

private class TimeColumnItem(
    private val items: List<String>,
    private val selectedIndex: Int,
    private val onSelected: (Int) -> Unit,
    private val itemVerticalPadding: Dp,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val label = items[index]
        // A selectedIndex of -1, or any other value outside the list, matches no row, so no row is
        // highlighted.
        val isSelected = index == selectedIndex
        val bg =
            if (isSelected) {
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.surface
            }
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(bg, RoundedCornerShape(4.dp))
                    .clickable(onClick = { onSelected(index) })
                    .padding(horizontal = 4.dp, vertical = itemVerticalPadding),
            contentAlignment = Alignment.Center,
        ) {
            XText(
                text = label,
                color =
                    if (isSelected) {
                        MaterialTheme.colorScheme.onPrimaryContainer
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                fontFamily = numberFont,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
