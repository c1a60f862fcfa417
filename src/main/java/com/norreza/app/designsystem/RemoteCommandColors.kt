/*
 * Maps active and inactive command states to theme colours. Every getter reads MaterialTheme
 * during composition, so the colours follow the current scheme, and the RemoteButtonTint pair only
 * forwards to the remoteCommand pair.
 */
package com.norreza.app.designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the remote and command buttons: active ones take the primary colour.
 */
val remoteCommandColorActive: Color
    /**
     * ReadOnlyComposable fits because the getter only reads the theme and emits no UI.
     */
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.colorScheme.primary

val remoteCommandColorInActive: Color
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.colorScheme.onSurfaceVariant

/**
 * Chooses between the two getters above, so changing either also changes this tint.
 */
@Composable
@ReadOnlyComposable
fun remoteCommandTint(isActive: Boolean): Color =
    if (isActive) remoteCommandColorActive else remoteCommandColorInActive

val RemoteButtonTintActive: Color
    @Composable
    @ReadOnlyComposable
    get() = remoteCommandColorActive

val RemoteButtonTintInactive: Color
    @Composable
    @ReadOnlyComposable
    get() = remoteCommandColorInActive
