/*
 * Forwards its arguments unchanged to Material 3 ModalBottomSheet and adds only a second name for
 * the dismiss callback. onDismiss defaults to onDismissRequest, so whichever of the two a caller
 * sets is the one ModalBottomSheet receives. If a caller gives both, onDismiss is used and
 * onDismissRequest is ignored.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Material 3 [ModalBottomSheet]. Callers name the dismiss callback either [onDismissRequest] or
 * [onDismiss]; the one given is used.
 */
@Composable
fun XModalBottomSheet(
    onDismissRequest: () -> Unit = {},
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetGesturesEnabled: Boolean = true,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    onDismiss: () -> Unit = onDismissRequest,
    content: @Composable ColumnScope.() -> Unit,
) {
    // sheetState defaults to a freshly remembered state. A caller that wants to show or hide the
    // sheet from code has to create the SheetState itself and pass it in.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        sheetGesturesEnabled = sheetGesturesEnabled,
        containerColor = containerColor,
        dragHandle = dragHandle,
        content = content,
    )
}
