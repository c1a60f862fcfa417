/*
 * Shows an admin menu dialog with two full-width actions, impersonation and preferences, plus a
 * close icon in its top bar. It keeps no state and hands every outcome to the caller through three
 * callbacks. onDismiss goes both to XDialog and to the close icon, while neither action button
 * calls it, so a caller that wants the dialog gone after an action must hide it in its own
 * handler.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.toolbar.XModalTopAppBar

@Composable
fun AdminMenuDialog(
    onImpersonateClick: () -> Unit,
    onPreferencesClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    XDialog(onDismiss) {
        Column(modifier = Modifier.fillMaxWidth()) {
            XModalTopAppBar(
                title = ComposableSingletonsAdminMenuDialogKt.titleText,
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                        )
                    }
                },
            )
            // The inner column pads only the buttons, 16dp at the sides and 8dp top and bottom,
            // and puts 12dp between them, while the top bar above keeps the full width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The filled button is the primary action and the outlined one below is secondary;
                // both use the same width and 12dp corners so they line up.
                XButton(
                    onClick = onImpersonateClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    content = ComposableSingletonsAdminMenuDialogKt.impersonateLabel,
                )
                XOutlinedButton(
                    onClick = onPreferencesClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    content = ComposableSingletonsAdminMenuDialogKt.preferencesLabel,
                )
            }
        }
    }
}

/**
 * The preview passes empty callbacks, so pressing a button or the close icon does nothing here.
 */
@Preview
@Composable
private fun AdminMenuDialogPreview() {
    XTheme {
        AdminMenuDialog(onImpersonateClick = {}, onPreferencesClick = {}, onDismiss = {})
    }
}
