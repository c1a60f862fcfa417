/*
 * Fills the available space and centres a circular progress indicator in it.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norreza.app.designsystem.XCircularProgressIndicator

/**
 * Takes no modifier, so it always fills its parent. It stands in for both the Uninitialized and
 * Loading states on the settings sub-screens.
 */
@Composable
internal fun LoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        XCircularProgressIndicator()
    }
}
