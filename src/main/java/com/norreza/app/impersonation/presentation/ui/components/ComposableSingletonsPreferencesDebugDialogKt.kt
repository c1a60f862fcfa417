/*
 * Provides the reusable pieces of the preferences debug dialog: a preview, the title text and a
 * close icon. The preview seeds ImpersonationUiModel with three PreferenceToggleUi entries, one on
 * and two off, so both toggle states appear. Its onObserveToggles, onDismiss and two-argument
 * onToggle handlers do nothing.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.preferences_debug_title
import com.norreza.app.impersonation.presentation.ImpersonationUiModel
import com.norreza.app.impersonation.presentation.PreferenceDebugKey
import com.norreza.app.impersonation.presentation.PreferenceToggleUi
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource

@Suppress("KotlinNoActualForExpect", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal object ComposableSingletonsPreferencesDebugDialogKt {
    /**
     * Preview implementation
     */
    public val preview: @Composable () -> Unit = {
                PreferencesDebugDialog(
            uiModel =
                ImpersonationUiModel(
                    preferenceToggles =
                        persistentListOf(
                            PreferenceToggleUi(PreferenceDebugKey.DarkMode, true),
                            PreferenceToggleUi(PreferenceDebugKey.BiometricEnabled, false),
                            PreferenceToggleUi(PreferenceDebugKey.HomeRemoteShowcaseCompleted, false),
                        ),
                ),
            onObserveToggles = {},
            onDismiss = {},
            onToggle = { _, _ -> },
        )
    }

    public val titleText: @Composable () -> Unit = {
                XText(text = stringResource(resource = Res.string.preferences_debug_title))
    }

    /**
     * With a null contentDescription the icon is treated as decorative, so screen readers get no
     * text from the icon itself.
     */
    public val closeIcon: @Composable () -> Unit = {
                Icon(imageVector =Icons.Default.Close,contentDescription =null)
    }
}
