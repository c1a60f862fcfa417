/*
 * Shows the settings screen and routes every user action on it to the view model or to navigation
 * callbacks. SettingsScreen collects the view model's UI model, loads the settings each time it
 * enters composition, and forwards a logout success to the caller once. It also runs biometric
 * authentication through a controller taken from the current Koin scope. A pair of counters lets
 * accepting the biometric offer start a prompt only after the offer dialog has closed.
 * SettingsScreenRoot is stateless and picks loading, failed or full content from the settings
 * state. The two previews render it with fixed data.
 */
package com.norreza.app.settings.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.currentKoinScope

import com.norreza.app.biometric.BiometricAuthController
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XTheme
import com.norreza.app.settings.data.model.SettingsData
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_biometric_auth_cancel
import com.norreza.app.settings.generated.resources.settings_biometric_auth_subtitle
import com.norreza.app.settings.generated.resources.settings_biometric_auth_title
import com.norreza.app.settings.presentation.SettingsUiModel
import com.norreza.app.settings.presentation.SettingsViewModel
import com.norreza.app.settings.presentation.ui.components.FailedContent
import com.norreza.app.settings.presentation.ui.components.LoadingContent
import com.norreza.app.settings.presentation.ui.components.SettingsContent

@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    onLogoutSuccess: () -> Unit,
    onDevicesClick: () -> Unit,
    onActiveSessionsClick: () -> Unit,
    onDeviceNotificationSettingsClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onCheckUpdateClick: () -> Unit
) {
    // Collection pauses while the lifecycle is below started, and each new model recomposes the
    // screen.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
    val scope = currentKoinScope()
    // Keyed on the scope, so the controller is looked up once per scope and not on every
    // recomposition.
    val biometricAuthController = remember(scope) { scope.get<BiometricAuthController>() }
    // Goes up by one each time the biometric offer is accepted. A value above
    // handledOfferAuthRequestId means an authentication prompt is still owed.
    var offerAuthRequestId by remember { mutableIntStateOf(0) }
    // Records the last request that started a prompt. For example, after one accept the values are
    // 1 and 0, so a prompt is pending; once it starts, both are 1.
    var handledOfferAuthRequestId by remember { mutableIntStateOf(0) }
    val biometricAuthTitle = stringResource(Res.string.settings_biometric_auth_title)
    val biometricAuthSubtitle = stringResource(Res.string.settings_biometric_auth_subtitle)
    val biometricAuthCancel = stringResource(Res.string.settings_biometric_auth_cancel)
    // Keyed on the strings so that a locale change rebuilds the lambda with the new prompt text.
    val requestBiometricAuth = remember(
        viewModel,
        biometricAuthController,
        biometricAuthTitle,
        biometricAuthSubtitle,
        biometricAuthCancel
    ) {
        {
            // The view model is told before the prompt opens. The prompt's result then comes back
            // through the success or failure method references.
            viewModel.onBiometricEnableRequested()
            biometricAuthController.requestAuth(
                title = biometricAuthTitle,
                subtitle = biometricAuthSubtitle,
                negativeButtonText = biometricAuthCancel,
                onSuccess = viewModel::onBiometricAuthSuccess,
                onFailure = viewModel::onBiometricAuthFailed
            )
        }
    }

    // The Unit key makes this run once each time the screen enters composition, not on
    // recomposition. The view model outlives logins, so the account's data is reloaded here.
    LaunchedEffect(Unit) {
        viewModel.loadSettings()
        viewModel.onSettingsScreenVisible()
    }

    // Keyed on both values so that it runs again when the counter rises and again when the offer
    // dialog flag turns false.
    LaunchedEffect(
        offerAuthRequestId,
        uiModel.showBiometricOfferDialog
    ) {
        // Authentication waits until the dialog is hidden. If the dialog is still showing, nothing
        // happens now, and the later flag change re-runs this check.
        if (offerAuthRequestId > handledOfferAuthRequestId && !uiModel.showBiometricOfferDialog) {
            // Short pause after the offer dialog is closed before starting authentication.
            delay(100)
            // The request is marked handled before the prompt starts, so re-runs caused by later
            // key changes don't open a second prompt. If a key change cancels the effect during
            // the delay, this line is never reached, so the next run still serves the request.
            handledOfferAuthRequestId = offerAuthRequestId
            requestBiometricAuth()
        }
    }

    // Runs each time the logout state changes. The caller navigates first, and then the view model
    // clears the state. The view model outlives the screen, so a Success left in place would fire
    // the callback again the next time the screen enters composition.
    LaunchedEffect(uiModel.logoutState) {
        if (uiModel.logoutState is UiState.Success) {
            onLogoutSuccess()
            viewModel.onLogoutHandled()
        }
    }

    // Each view model call is wrapped in remember keyed on the view model, so the lambdas keep
    // their identity across recompositions and don't by themselves force the children to
    // recompose.
    SettingsScreenRoot(
        uiModel = uiModel,
        onRetry = remember(viewModel) { { viewModel.retry() } },
        onDarkModeToggle = remember(viewModel) { { viewModel.toggleDarkMode() } },
        onShowLogoutConfirm = remember(viewModel) { { viewModel.showLogoutConfirmDialog() } },
        onLogoutClick = remember(viewModel) { { viewModel.logout() } },
        onDismissLogoutDialog = remember(viewModel) { { viewModel.dismissLogoutConfirmDialog() } },
        onDevicesClick = onDevicesClick,
        onActiveSessionsClick = onActiveSessionsClick,
        onDeviceNotificationSettingsClick = onDeviceNotificationSettingsClick,
        onRenewalClick = onSubscriptionClick,
        onChangePhoneClick = remember(viewModel) { { viewModel.showChangePhoneDialog() } },
        onDismissChangePhoneDialog = remember(viewModel) { { viewModel.dismissChangePhoneDialog() } },
        onChangePhoneInput = remember(viewModel) { { viewModel.onChangePhoneInput(it) } },
        onSubmitChangePhone = remember(viewModel) { { viewModel.submitChangePhone() } },
        onAboutClick = remember(viewModel) { { viewModel.showAboutSheet() } },
        onDismissAboutSheet = remember(viewModel) { { viewModel.dismissAboutSheet() } },
        onSupportClick = remember(viewModel) { { viewModel.showSupportSheet() } },
        onDismissSupportSheet = remember(viewModel) { { viewModel.dismissSupportSheet() } },
        onBiometricToggle = remember(requestBiometricAuth, viewModel) {
            { enabled ->
                if (enabled) {
                    // Turning biometrics on goes through authentication first, and the result
                    // reaches the view model through requestBiometricAuth's callbacks.
                    requestBiometricAuth()
                } else {
                    // Turning biometrics off needs no authentication.
                    viewModel.disableBiometric()
                }
            }
        },
        onAcceptBiometricOffer = remember(viewModel) {
            {
                // The view model closes the offer dialog. Raising the counter then lets the effect
                // above start the prompt once the dialog flag reads false.
                viewModel.dismissBiometricOfferForEnable()
                offerAuthRequestId += 1
            }
        },
        onDismissBiometricOffer = remember(viewModel) { { viewModel.dismissBiometricOffer() } },
        onCheckUpdateClick = onCheckUpdateClick
    )
}

@Composable
fun SettingsScreenRoot(
    uiModel: SettingsUiModel,
    onRetry: () -> Unit,
    onDarkModeToggle: (Boolean) -> Unit,
    onShowLogoutConfirm: () -> Unit,
    onLogoutClick: () -> Unit,
    onDismissLogoutDialog: () -> Unit,
    onDevicesClick: () -> Unit,
    onActiveSessionsClick: () -> Unit,
    onDeviceNotificationSettingsClick: () -> Unit,
    onRenewalClick: () -> Unit,
    onChangePhoneClick: () -> Unit,
    onDismissChangePhoneDialog: () -> Unit,
    onChangePhoneInput: (String) -> Unit,
    onSubmitChangePhone: () -> Unit,
    onAboutClick: () -> Unit,
    onDismissAboutSheet: () -> Unit,
    onSupportClick: () -> Unit,
    onDismissSupportSheet: () -> Unit,
    onBiometricToggle: (Boolean) -> Unit,
    onAcceptBiometricOffer: () -> Unit,
    onDismissBiometricOffer: () -> Unit,
    onCheckUpdateClick: () -> Unit
) {
    // Uninitialized and Loading both show the loading view. Failed offers a retry, and only
    // Success has data to pass on.
    when (val state = uiModel.settingsState) {
        is UiState.Uninitialized,
        is UiState.Loading -> LoadingContent()

        is UiState.Failed -> FailedContent(onRetry)

        is UiState.Success -> {
            // Fills the screen and pins the content to the top start corner.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                SettingsContent(
                    uiModel = uiModel,
                    data = state.value,
                    onDarkModeToggle = onDarkModeToggle,
                    onShowLogoutConfirm = onShowLogoutConfirm,
                    onLogoutClick = onLogoutClick,
                    onDismissLogoutDialog = onDismissLogoutDialog,
                    onDevicesClick = onDevicesClick,
                    onActiveSessionsClick = onActiveSessionsClick,
                    onDeviceNotificationSettingsClick = onDeviceNotificationSettingsClick,
                    onRenewalClick = onRenewalClick,
                    onChangePhoneClick = onChangePhoneClick,
                    onDismissChangePhoneDialog = onDismissChangePhoneDialog,
                    onChangePhoneInput = onChangePhoneInput,
                    onSubmitChangePhone = onSubmitChangePhone,
                    onAboutClick = onAboutClick,
                    onDismissAboutSheet = onDismissAboutSheet,
                    onSupportClick = onSupportClick,
                    onDismissSupportSheet = onDismissSupportSheet,
                    onBiometricToggle = onBiometricToggle,
                    onAcceptBiometricOffer = onAcceptBiometricOffer,
                    onDismissBiometricOffer = onDismissBiometricOffer,
                    onCheckUpdateClick = onCheckUpdateClick
                )
            }
        }
    }
}

/**
 * Renders the success branch with 45 days of subscription left and no-op callbacks.
 */
@Preview
@Composable
private fun SettingsScreenRootSuccessPreview() {
    XTheme {
        SettingsScreenRoot(
            uiModel = SettingsUiModel(
                settingsState = UiState.Success(
                    SettingsData(subscriptionDaysRemaining = 45)
                )
            ),
            onRetry = {},
            onDarkModeToggle = {},
            onShowLogoutConfirm = {},
            onLogoutClick = {},
            onDismissLogoutDialog = {},
            onDevicesClick = {},
            onActiveSessionsClick = {},
            onDeviceNotificationSettingsClick = {},
            onRenewalClick = {},
            onChangePhoneClick = {},
            onDismissChangePhoneDialog = {},
            onChangePhoneInput = {},
            onSubmitChangePhone = {},
            onAboutClick = {},
            onDismissAboutSheet = {},
            onSupportClick = {},
            onDismissSupportSheet = {},
            onBiometricToggle = {},
            onAcceptBiometricOffer = {},
            onDismissBiometricOffer = {},
            onCheckUpdateClick = {}
        )
    }
}

/**
 * Renders the failed branch. Its retry callback does nothing.
 */
@Preview
@Composable
private fun SettingsScreenRootFailedPreview() {
    XTheme {
        SettingsScreenRoot(
            uiModel = SettingsUiModel(
                settingsState = UiState.Failed(ErrorModel.Message("an error occurred"))
            ),
            onRetry = {},
            onDarkModeToggle = {},
            onShowLogoutConfirm = {},
            onLogoutClick = {},
            onDismissLogoutDialog = {},
            onDevicesClick = {},
            onActiveSessionsClick = {},
            onDeviceNotificationSettingsClick = {},
            onRenewalClick = {},
            onChangePhoneClick = {},
            onDismissChangePhoneDialog = {},
            onChangePhoneInput = {},
            onSubmitChangePhone = {},
            onAboutClick = {},
            onDismissAboutSheet = {},
            onSupportClick = {},
            onDismissSupportSheet = {},
            onBiometricToggle = {},
            onAcceptBiometricOffer = {},
            onDismissBiometricOffer = {},
            onCheckUpdateClick = {}
        )
    }
}
