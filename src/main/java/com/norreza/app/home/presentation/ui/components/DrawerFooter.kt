/*
 * Full-width text button whose click only calls onAddDevice; its label is
 * ComposableSingletonsDrawerFooterKt.addDeviceButtonContent.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XTextButton

/**
 * Drawer footer with the add-device button.
 */
@Composable
fun DrawerFooter(
    onAddDevice: () -> Unit,
) {
    // The padding comes after fillMaxWidth, so it insets the button 8 dp from each side of the
    // footer.
    XTextButton(
        onClick = onAddDevice,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        content = ComposableSingletonsDrawerFooterKt.addDeviceButtonContent,
    )
}
