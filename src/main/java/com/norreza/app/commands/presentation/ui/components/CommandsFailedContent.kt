/*
 * Centres a 48dp warning icon, tinted with the theme error colour, above the load-error text, in
 * all the space it is given. It takes no retry callback, so it only reports the failure.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_load_error
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Full-screen error shown when the command catalog could not be loaded.
 */
@Composable
fun CommandsFailedContent(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so padding passed in shrinks the area
    // the content is centred in.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the message below it.
            XIcon(
                painter = painterResource(DesignSystemResources.drawable.warning),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.error,
            )
            // The message comes from the commands module's resources, while the icon comes from
            // DesignSystemResources.
            XText(
                text = stringResource(Res.string.commands_load_error),
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

@Preview
@Composable
private fun CommandsFailedContentPreview() {
    XTheme { CommandsFailedContent() }
}
