/*
 * Keeps composable lambdas for InitCommandProgressRow as single shared values: a retry label and a
 * preview of one command in the FAILED state.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.retry_label
import com.norreza.app.managedevices.presentation.InitCommandProgressItem
import com.norreza.app.managedevices.presentation.InitCommandStatus
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsInitCommandProgressRowKt {
    /**
     * This is the same localized retry_label text as elsewhere, with a RowScope receiver for row
     * content slots.
     */
    internal val retryButtonLabel: @Composable RowScope.() -> Unit = @Composable {
        XText(
            text = stringResource(Res.string.retry_label)
        )
    }

    internal val failedPreview: @Composable () -> Unit = @Composable {
        // The sample item is a FAILED command with code INIT_SET_DNS, a Persian label and a filled
        // failureMessage, so the failed state has text to render. Retry is a no-op, and 16dp
        // padding frames the row.
        InitCommandProgressRow(item = InitCommandProgressItem(code = "INIT_SET_DNS", label = "تنظیم DNS", status = InitCommandStatus.FAILED, failureMessage = "پاسخی از دستگاه دریافت نشد"), onRetry = {  }, modifier = Modifier.padding(16.dp))
    }
}
