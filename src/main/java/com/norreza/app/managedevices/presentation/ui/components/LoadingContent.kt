/*
 * Shows a full-screen loading state by centring a design-system circular progress indicator in a
 * box that fills its space, with a preview that draws it inside XTheme.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XTheme

@Composable
internal fun LoadingContent() {
    // Filling the whole space and centring keeps the spinner in the middle of whatever area the
    // caller gives.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        XCircularProgressIndicator()
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadingContentPreview() {
    XTheme { LoadingContent() }
}
