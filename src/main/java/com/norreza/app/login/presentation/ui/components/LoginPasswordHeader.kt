/*
 * Draws the login logo on its own, so the password step keeps the brand mark without the step bars
 * or title that the phone step shows.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.logo
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Logo at the top of the password step, with the same top space as the phone step.
 */
@Composable
fun LoginPasswordHeader(modifier: Modifier = Modifier) {
    // The 64dp top padding is built into the header, so a caller that adds its own top padding
    // gets both, stacked.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 64.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // contentDescription is null, so the logo is treated as decorative.
        Image(
            painter = painterResource(Res.drawable.logo),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
        )
    }
}

@Preview
@Composable
private fun LoginPasswordHeaderPreview() {
    XTheme(content = ComposableSingletonsLoginPasswordHeaderKt.preview)
}
