/*
 * Renders a full-size, centered error state: an error-tinted icon, a title from string resources
 * and a Retry button that calls the supplied callback. A preview draws it inside XTheme with an
 * empty callback.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.error_outline
import com.norreza.app.map.generated.resources.map_error_title
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * onRetry is handed straight to the button's onClick, and the composable keeps no state of its
 * own.
 */
@Composable
fun FailedContent(onRetry: () -> Unit) {
    // The Box fills its parent and centers the column, so the group sits in the middle of the
    // available space.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val painter: Painter = painterResource(Res.drawable.error_outline)
            // A null contentDescription makes accessibility services skip the icon.
            XIcon(
                modifier = Modifier.size(48.dp),
                painter = painter,
                tint = MaterialTheme.colorScheme.error,
                contentDescription = null
            )
            // The two 16 dp spacers separate icon, title and button.
            Spacer(modifier = Modifier.size(16.dp))
            XText(
                text = stringResource(Res.string.map_error_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The label is the literal text Retry, while the title comes from string resources.
            XButton(
                onClick = onRetry,
            ) { XText(text = "Retry") }
        }
    }
}


/**
 * The preview passes an empty lambda, so the button does nothing there.
 */
@Preview(showBackground = true)
@Composable
private fun FailedContentPreview() {
    XTheme {
        FailedContent {}
    }
}
