/*
 * Connects the ToastManager message flow to a remembered ToastState that drives a fading Surface.
 * Each new collected message starts a LaunchedEffect that shows the text, waits for its duration,
 * hides it and then clears the manager.
 */
package com.norreza.app.designsystem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Shows each [ToastManager] message at the bottom of the screen for its duration, then clears
 * it. A new message replaces the one on screen and restarts the timer.
 */
@Composable
fun ToastHost(
    modifier: Modifier = Modifier,
    toastManager: ToastManager = ToastManager.getInstance(),
) {
    val message by toastManager.message.collectAsState()
    // remember keeps the visibility and the shown text across recompositions, so the effect's show
    // and hide calls persist between frames.
    val toastState = remember { ToastState() }

    // Keyed on message, so a new message cancels the running delay before hide runs; that
    // cancellation is what restarts the timer.
    LaunchedEffect(message) {
        if (message.text.isEmpty()) return@LaunchedEffect
        toastState.show(message.text, message.duration)
        // E.g. durationMs 3000 keeps the toast up for three seconds; when the delay is cancelled,
        // hide and clearMessage are skipped and the new run takes over.
        delay(message.duration.durationMs)
        toastState.hide()
        toastManager.clearMessage()
    }

    // Bottom alignment with 96dp vertical padding places the toast 96dp above the bottom edge,
    // with 24dp on each side.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 96.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Only appearing and disappearing fade; a new text while visible replaces the old one
        // without animation.
        AnimatedVisibility(visible = toastState.visible, enter = fadeIn(), exit = fadeOut()) {
            Surface(
                shape = RoundedCornerShape(24.dp),
                color = MaterialTheme.colorScheme.inverseSurface,
                contentColor = MaterialTheme.colorScheme.inverseOnSurface,
                shadowElevation = 4.dp,
            ) {
                XText(
                    text = toastState.currentMessage,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
