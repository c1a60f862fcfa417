/*
 * Fills all the space it is given with a single design-system progress indicator centered in it,
 * and previews that inside the app theme.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XTheme

import androidx.compose.ui.tooling.preview.Preview

@Composable
fun LoadingContent() {
    // fillMaxSize together with center alignment keeps the spinner in the middle of whatever area
    // the caller gives it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        XCircularProgressIndicator()
    }
}

@Preview
@Composable
private fun LoadingContentPreview() {
    XTheme {
        LoadingContent()
    }
}
