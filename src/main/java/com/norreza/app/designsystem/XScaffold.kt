/*
 * Passes modifier, top bar, container colour and content straight to Material 3 Scaffold; the
 * container defaults to the theme background and the top bar to nothing.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun XScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    containerColor: Color = MaterialTheme.colorScheme.background,
    content: @Composable (PaddingValues) -> Unit,
) {
    // content receives Scaffold's inner padding, which callers apply to keep clear of the top bar.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        containerColor = containerColor,
        content = content,
    )
}
