/*
 * Builds the root Compose UI. It resolves the settings, update, session and map dependencies from
 * Koin, then starts a one-time refresh of login state and map provider config. Nothing is drawn
 * until the stored theme has loaded. After that, the whole app sits inside the theme, the
 * push-sync effects and a biometric lock gate. Inside these is a Scaffold whose top bar shows
 * whatever ToolbarConfig the current screen reports through the LocalToolbarConfig callback, with
 * navigation, the update host and the toast host in its content.
 */
package com.norreza.app

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.appupdate.presentation.AppUpdateViewModel
import com.norreza.app.appupdate.presentation.ui.AppUpdateHost
import com.norreza.app.data.session.SessionManager
import com.norreza.app.designsystem.ToastHost
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.toolbar.ToolbarConfig
import com.norreza.app.designsystem.toolbar.ToolbarRenderer
import com.norreza.app.designsystem.toolbar.LocalToolbarConfig
import com.norreza.app.map.data.repository.MapRepository
import com.norreza.app.settings.presentation.SettingsViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun App() {
    val isSystemDark = isSystemInDarkTheme()

    // Koin only uses parametersOf when it first creates the ViewModel for this owner, so a later
    // change of the system theme does not reach an existing SettingsViewModel through this
    // argument.
    val settingsViewModel: SettingsViewModel =
        koinViewModel { parametersOf(isSystemDark) }

    val appUpdateViewModel: AppUpdateViewModel = koinViewModel()
    val mapRepository: MapRepository = koinInject()

    val uiModel by settingsViewModel.uiModel.collectAsStateWithLifecycle()

    val sessionManager: SessionManager = koinInject()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value afterwards.
    val isLoggedIn by sessionManager.isLoggedIn.collectAsStateWithLifecycle()

    // This effect sits above the early return, so both refreshes start even while the theme is
    // still loading. The Unit key makes it run once per entry of App into composition, and the two
    // calls run one after the other in a single coroutine.
    LaunchedEffect(Unit) {
        sessionManager.refreshLoginState()
        mapRepository.refreshMapProviderConfig()
    }

    // Draw nothing until the stored theme has been loaded
    if (!uiModel.themeLoaded) return

    // Dark mode comes from the loaded setting in uiModel, not straight from isSystemDark.
    XTheme(
        darkTheme = uiModel.isDarkMode,
    ) {
        PushTokenSync()
        PushNotificationExternalLinkSync()
        // The lock gate gets both the login state and the biometric setting, and everything below
        // is passed as its content.
        BiometricAppLock(
            isLoggedIn = isLoggedIn,
            lockEnabled = uiModel.isBiometricEnabled,
        ) {
            // Toolbar state management
            var toolbarConfig by remember { mutableStateOf<ToolbarConfig>(ToolbarConfig.None) }

            // Provide toolbar config callback to screens via CompositionLocal
            CompositionLocalProvider(
                LocalToolbarConfig provides { config ->
                    toolbarConfig = config
                },
            ) {
                // The ime padding on the modifier lifts the whole Scaffold above the keyboard.
                // contentWindowInsets limits innerPadding to the status bar and the top bar.
                Scaffold(
                    modifier = Modifier.windowInsetsPadding(WindowInsets.ime),
                    topBar = {
                        // Top bar is rendered from the config set by the current screen
                        ToolbarRenderer(toolbarConfig)
                    },
                    bottomBar = {},
                    contentWindowInsets = WindowInsets.statusBars,
                    content = { innerPadding ->
                        BaseAppNavHost(
                            settingsViewModel = settingsViewModel,
                            appUpdateViewModel = appUpdateViewModel,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(innerPadding),
                        )

                        AppUpdateHost(appUpdateViewModel)

                        // Global Toast Host
                        ToastHost()
                    },
                )
            }
        }
    }
}
