/*
 * Shows a small animated helper line under an input field. SupportText expands and fades the line
 * in when text is non-null, collapses it when text is null, and tints it by SupportType.
 * AnimatedError turns a nullable ErrorModel into a string and shows it as error text.
 */
package com.norreza.app.designsystem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norreza.app.common.ErrorModel
import com.norreza.app.common.asString

@Composable
fun SupportText(text: String?, type: SupportType) {
    AnimatedVisibility(
        visible = text != null,
        enter   = expandVertically() + fadeIn(),
        exit    = shrinkVertically() + fadeOut()
    ) {
        // During the exit animation, text is already null, so the collapsing line shows an empty
        // string rather than the last message.
        Text(
            text  = text ?: "",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.labelSmall,
            color = when (type) {
                SupportType.Error   -> MaterialTheme.colorScheme.error
                SupportType.Success -> XTheme.Colors.green
                SupportType.Info     -> Color.Unspecified // Use default color for info type
            }
        )
    }
}
@Composable
fun AnimatedError(error: ErrorModel?) {
    // A null error hides the line, and asString is called only when an error is present.
    SupportText(
        text = error?.asString(),
        type = SupportType.Error
    )
}
