/*
 * Centres a circular progress indicator in a box that takes all the space its parent gives it. A
 * preview renders it inside XTheme with a background.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XTheme

@Composable
fun LoadingContent() {
    // Because of fillMaxSize, the indicator sits in the middle of the whole area and not at the
    // top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        XCircularProgressIndicator()
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadingContentPreview() {
    XTheme {
        LoadingContent()
    }
}
