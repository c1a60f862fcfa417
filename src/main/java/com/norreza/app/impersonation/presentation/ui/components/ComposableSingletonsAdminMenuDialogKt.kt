/*
 * Supplies reusable composable lambdas for the admin menu dialog. The preview shows
 * AdminMenuDialog with no-op click and dismiss handlers. The other lambdas are a close icon, a
 * title, and two row-scoped button labels read from string resources.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.admin_menu_impersonate
import com.norreza.app.impersonation.generated.resources.admin_menu_preferences
import com.norreza.app.impersonation.generated.resources.admin_menu_title
import org.jetbrains.compose.resources.stringResource

@Suppress("KotlinNoActualForExpect", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal object ComposableSingletonsAdminMenuDialogKt {
    /**
     * Preview implementation
     */
    public val preview: @Composable () -> Unit = {
                AdminMenuDialog(
            onImpersonateClick = {},
            onPreferencesClick = {},
            onDismiss = {},
        )
    }

    /**
     * With a null contentDescription the icon is treated as decorative, so screen readers get no
     * text from it.
     */
    public val closeIcon: @Composable () -> Unit = {
                Icon(imageVector =Icons.Default.Close,contentDescription =null)
    }

    public val titleText: @Composable () -> Unit = {
                XText(text = stringResource(resource = Res.string.admin_menu_title))
    }

    /**
     * The RowScope receiver matches row-based button slots. Each label looks up its text with
     * stringResource when it composes, so it follows the current locale.
     */
    public val preferencesLabel: @Composable RowScope.() -> Unit = {
    XText(text = stringResource(resource = Res.string.admin_menu_preferences))
    }

    public val impersonateLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(Res.string.admin_menu_impersonate))
    }
}
