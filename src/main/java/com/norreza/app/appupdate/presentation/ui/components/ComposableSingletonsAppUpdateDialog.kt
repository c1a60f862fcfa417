/*
 * Keeps reusable composable lambdas: the label content for the update dialog's "later" and
 * "update" buttons, plus two preview bodies that render AppUpdateDialog with sample data. Each
 * label resolves its text from generated string resources at composition time and uses bodyMedium,
 * so locale changes show up without rebuilding the lambdas.
 */
package com.norreza.app.appupdate.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.appupdate.generated.resources.Res
import com.norreza.app.appupdate.generated.resources.app_update_button
import com.norreza.app.appupdate.generated.resources.app_update_later
import com.norreza.app.designsystem.XText
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsAppUpdateDialogKt {

    internal val laterButtonContent: @Composable (RowScope.() -> Unit) = @Composable {
        XText(
            text = stringResource(Res.string.app_update_later),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * Sets onPrimary explicitly; the later label passes no colour.
     */
    internal val updateButtonContent: @Composable (RowScope.() -> Unit) = @Composable {
        XText(
            text = stringResource(Res.string.app_update_button),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    // Preview content: optional update with a sample changelog
    internal val optionalUpdatePreview: @Composable (() -> Unit) = @Composable {
        // The false third argument marks the update as not forced, and both callbacks are no-ops.
        AppUpdateDialog(
            "1.1.0",
            persistentListOf("رفع باگ ورود", "بهبود عملکرد نقشه", "پشتیبانی از دستگاه جدید"),
            false,
            {},
            {},
        )
    }

    // Preview content: forced update
    internal val forceUpdatePreview: @Composable (() -> Unit) = @Composable {
        // Passing true here is the only difference in kind from the optional preview; the
        // changelog has a single entry.
        AppUpdateDialog(
            "2.0.0",
            persistentListOf("به\u200cروزرسانی اجباری"),
            true,
            {},
            {},
        )
    }
}
