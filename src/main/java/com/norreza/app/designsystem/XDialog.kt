package com.norreza.app.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A dialog on a rounded surface. Callers name the dismiss callback either [onDismissRequest] or
 * [onDismiss]; the one given is used.
 */
@Composable
fun XDialog(
    onDismissRequest: () -> Unit = {},
    properties: DialogProperties = DialogProperties(),
    onDismiss: () -> Unit = onDismissRequest,
    content: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        Surface(
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            content()
        }
    }
}

/**
 * A dialog with a title, a text and a row of buttons (the dismiss button first). Callers use one
 * of two sets of names: onDismiss/description/confirmButton/dismissButton or
 * onDismissRequest/text/acceptButton/declineButton; each name of the second set defaults to its
 * twin in the first.
 */
@Composable
fun SimpleDialog(
    title: @Composable () -> Unit,
    onDismiss: () -> Unit = {},
    description: @Composable () -> Unit = {},
    confirmButton: @Composable RowScope.() -> Unit = {},
    dismissButton: @Composable RowScope.() -> Unit = {},
    onDismissRequest: () -> Unit = onDismiss,
    text: @Composable () -> Unit = description,
    acceptButton: @Composable RowScope.() -> Unit = confirmButton,
    declineButton: @Composable RowScope.() -> Unit = dismissButton,
) {
    XDialog(onDismissRequest = onDismissRequest) {
        Column(modifier = Modifier.padding(24.dp)) {
            ProvideTextStyle(MaterialTheme.typography.titleLarge) {
                title()
            }
            ProvideTextStyle(MaterialTheme.typography.bodyMedium) {
                Column(modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)) {
                    text()
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                declineButton()
                acceptButton()
            }
        }
    }
}
