/*
 * Lists per-event notification preferences from DeviceNotificationSettingsViewModel, each as a row
 * with a label and a switch. The screen keeps no state of its own. preferencesState picks between
 * a spinner, a retry screen and the list. Every change goes to togglePreference, and its result
 * comes back through uiModel. The switch shows effectiveEnabled, so it moves only once the view
 * model publishes a new value.
 */
package com.norreza.app.settings.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XScaffold
import com.norreza.app.designsystem.XSwitch
import com.norreza.app.designsystem.XText
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_device_notification_settings
import com.norreza.app.settings.presentation.DeviceNotificationSettingsViewModel
import com.norreza.app.settings.presentation.ui.components.FailedContent
import com.norreza.app.settings.presentation.ui.components.LoadingContent
import com.norreza.app.settings.presentation.ui.components.SettingsRowCard
import com.norreza.app.settings.presentation.ui.components.SettingsTopBar
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * One switch per notification event; the view model ignores events the platform disables.
 */
@Composable
fun DeviceNotificationSettingsScreen(onBackClick: () -> Unit) {
    val viewModel = koinViewModel<DeviceNotificationSettingsViewModel>()
    // Collection stops while the lifecycle is below STARTED, and each emitted uiModel recomposes
    // the list.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()

    XScaffold(
        topBar = { SettingsTopBar(stringResource(Res.string.settings_device_notification_settings), onBackClick) },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        when (val state = uiModel.preferencesState) {
            // Both not-yet-loaded states show the spinner, and a failure offers a retry that calls
            // loadPreferences again.
            UiState.Uninitialized, UiState.Loading -> LoadingContent()
            is UiState.Failed -> FailedContent(onRetry = viewModel::loadPreferences)
            is UiState.Success -> LazyColumn(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // eventKey is the item key, so it must be unique per preference. The row tap
                // requests the opposite of effectiveEnabled: a row showing on sends false. It
                // passes the preference object as it was in this composition.
                items(state.value, key = { it.eventKey }) { preference ->
                    SettingsRowCard(onClick = { viewModel.togglePreference(preference, !preference.effectiveEnabled) }) {
                        // weight(1f) lets the label take the free width, which pushes the switch
                        // to the end of the row.
                        XText(
                            text = preference.label,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // The switch passes its requested state straight to togglePreference, the
                        // same call the row tap makes.
                        XSwitch(
                            checked = preference.effectiveEnabled,
                            onCheckedChange = { viewModel.togglePreference(preference, it) },
                        )
                    }
                }
            }
        }
    }
}
