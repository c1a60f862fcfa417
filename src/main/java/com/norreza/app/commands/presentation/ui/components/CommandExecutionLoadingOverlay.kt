/*
 * Covers all the space it is given with the theme scrim at 40% alpha and centres a spinner above
 * the executing text. The caller's modifier comes before fillMaxSize, so it sets the bounds the
 * overlay fills.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_executing
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XText

import org.jetbrains.compose.resources.stringResource

/**
 * Dims the screen with a spinner and the "executing" text while a command runs.
 */
@Composable
fun CommandExecutionLoadingOverlay(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.4f)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            XCircularProgressIndicator()
            // inverseOnSurface is used because the text sits on the scrim, not on a surface.
            XText(
                text = stringResource(Res.string.commands_executing),
                color = MaterialTheme.colorScheme.inverseOnSurface,
            )
        }
    }
}
