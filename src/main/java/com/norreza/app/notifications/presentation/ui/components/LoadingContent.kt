/*
 * Draws a full-screen loading state: a progress indicator centred in a Box, with no parameters or
 * state. A preview renders it inside XTheme.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XTheme

import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
internal fun LoadingContent() {
    // fillMaxSize with Center alignment keeps the indicator in the middle of whatever space the
    // parent gives.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        XCircularProgressIndicator()
    }
}

@Composable
@Preview
private fun LoadingContentPreview() {
    XTheme { LoadingContent() }
}
