/*
 * Keeps composable lambdas as single shared values: a retry label for use inside a row, and a
 * preview of FailedContent.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.retry_label
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsFailedContentKt {
    /**
     * The RowScope receiver lets it fill a row content slot; the text is the localized retry_label
     * resource.
     */
    internal val retryButtonLabel: @Composable RowScope.() -> Unit = @Composable {
        XText(
            text = stringResource(Res.string.retry_label)
        )
    }

    internal val preview: @Composable () -> Unit = @Composable {
        // The retry callback is empty, so retrying in the preview does nothing.
        FailedContent(onRetry = {  })
    }
}
