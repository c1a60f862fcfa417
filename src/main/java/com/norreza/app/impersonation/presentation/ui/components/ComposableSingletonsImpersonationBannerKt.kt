/*
 * Keeps two single shared lambdas for the banner. The preview renders ImpersonationBanner for a
 * sample user name with a no-op exit handler, and the other lambda is the exit button's label.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.impersonation_banner_exit
import org.jetbrains.compose.resources.stringResource

@Suppress("KotlinNoActualForExpect", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal object ComposableSingletonsImpersonationBannerKt {
    /**
     * Preview implementation
     */
    public val preview: @Composable () -> Unit = {
                ImpersonationBanner(
            userFullName = "نیما کاظمی",
            onExitClick = {},
        )
    }

    /**
     * The label takes labelSmall from the current MaterialTheme, so its size and weight follow the
     * theme's typography.
     */
    public val exitLabel: @Composable RowScope.() -> Unit = {
    XText(text = stringResource(resource = Res.string.impersonation_banner_exit),style =MaterialTheme.typography.labelSmall)
    }
}
