/*
 * Keeps two reusable composable lambdas. One renders FailedContent with a retry callback that does
 * nothing, and the other draws the localized retry label.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.notifications.generated.resources.Res
import com.norreza.app.notifications.generated.resources.retry_label
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsFailedContentKt {
    internal val preview: @Composable () -> Unit = {
        FailedContent(
            {}
        )
    }
    /**
     * Because its receiver is RowScope, this lambda can only be passed where row content is
     * expected, and the label text comes from the generated string resources.
     */
    internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.retry_label)
        )
    }
}
