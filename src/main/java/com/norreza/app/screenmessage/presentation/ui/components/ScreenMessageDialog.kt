/*
 * Shows a screen message as a modal dialog with a title, a body, optional media picked by
 * mediaType, and a right-aligned button row. The caller passes the ScreenMessageData and two
 * callbacks. A back press, a tap outside and the outlined button all go to onDismiss, while the
 * filled button goes to onActionClick. Layout is a single scrolling Column, so content order is
 * fixed: text, then media, then buttons.
 */
package com.norreza.app.screenmessage.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.norreza.app.designsystem.AsyncImage
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.screenmessage.data.model.ScreenMessageData

@Composable
fun ScreenMessageDialog(
    message: ScreenMessageData,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Turning off usePlatformDefaultWidth stops the platform's default dialog width from applying,
    // leaving the width to XDialog and the content's padding.
    XDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Scrolling wraps text, media and buttons together, so a long message or a video on a
        // short screen still lets the user reach both buttons.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .verticalScroll(rememberScrollState())
        ) {
            XText(
                text = message.title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            Spacer(Modifier.height(12.dp))

            XText(
                text = message.message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // mediaType is matched exactly against "image" and "video"; any other value, such as
            // "text" in the preview, adds nothing here. Because each spacer sits inside let, a
            // null mediaUrl also drops the 16dp gap, not just the media.
            when (message.mediaType) {
                "image" -> message.mediaUrl?.let {
                    Spacer(Modifier.height(16.dp))
                    // The fixed 180dp height with Crop fills the width and trims whatever does not
                    // fit, so tall or wide images never change the dialog height.
                    AsyncImage(
                        model = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(180.dp),
                        contentScale = ContentScale.Crop,
                    )
                }

                "video" -> message.mediaUrl?.let {
                    Spacer(Modifier.height(16.dp))
                    DialogVideoPlayer(url = it)
                }
            }

            Spacer(Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // This button is always shown and calls the same onDismiss as onDismissRequest, so
                // every way of closing behaves the same.
                XOutlinedButton(
                        onClick = onDismiss,
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        XText("خروج")
                    }

                // A null, empty or whitespace-only label removes both the action button and its
                // 12dp spacer, leaving only the dismiss button at the right edge.
                if (!message.actionButtonLabel.isNullOrBlank()) {
                    Spacer(Modifier.width(12.dp))

                    XButton(
                        onClick = onActionClick,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        )
                    ) {
                        XText(
                            message.actionButtonLabel,
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ScreenMessageDialogPreview() {
    XTheme {
        // The sample uses mediaType "text", so neither media branch renders in the preview.
        ScreenMessageDialog(
            message = ScreenMessageData(
                id = 1L,
                screen = "home",
                title = "Maintenance",
                message = "This screen is under maintenance.",
                mediaType = "text",
                actionButtonLabel = "خروج",
            ),
            onActionClick = {},
            onDismiss = {}
        )
    }
}
