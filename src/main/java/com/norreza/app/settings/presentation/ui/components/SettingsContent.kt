/*
 * Renders the settings screen without holding any state of its own: every value comes from a
 * SettingsUiModel and a SettingsData, and every user action goes back out through a callback, so
 * the caller owns all state changes. Boolean flags in the model decide which overlays are
 * composed: the about sheet, the support sheet, the logout confirmation, the biometric offer and
 * the phone-change dialog. Below them sits a scrolling column of grouped setting rows. The logout
 * button only asks for confirmation, because the real logout callback is wired to the confirmation
 * dialog, and the button shows progress while the model's logout state is loading.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XButtonProgress
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.settings.data.model.SettingsData
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_appearance_section
import com.norreza.app.settings.generated.resources.settings_devices_section
import com.norreza.app.settings.generated.resources.settings_info_section
import com.norreza.app.settings.generated.resources.settings_logout
import com.norreza.app.settings.generated.resources.settings_security_section
import com.norreza.app.settings.presentation.SettingsUiModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Each overlay is composed only while its flag in uiModel is true, so a dismiss callback closes it
 * only if the caller turns that flag back to false.
 */
@Composable
internal fun SettingsContent(
    uiModel: SettingsUiModel,
    data: SettingsData,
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
    onCheckUpdateClick: () -> Unit,
) {
    // The overlay checks are independent if statements, not a when, so two or more overlays can be
    // composed together if several flags are true at once.
    if (uiModel.showAboutSheet) AboutSheet(uiModel.appVersion, onDismissAboutSheet)
    if (uiModel.showSupportSheet) SupportSheet(onDismissSupportSheet)
    // The dialog receives onLogoutClick, while the logout button below calls only
    // onShowLogoutConfirm, so logging out always passes through this confirmation.
    if (uiModel.showLogoutConfirmDialog) LogoutConfirmDialog(onLogoutClick, onDismissLogoutDialog)
    if (uiModel.showBiometricOfferDialog) {
        BiometricOfferDialog(onAcceptBiometricOffer, onDismissBiometricOffer)
    }
    if (uiModel.showChangePhoneDialog) {
        // The dialog reads the typed number from uiModel.changePhoneInput and reports edits
        // through onChangePhoneInput, so the input is held in the model between recompositions and
        // not in the dialog.
        ChangeDevicePhoneDialog(
            currentPhone = uiModel.selectedDevicePhone,
            newPhone = uiModel.changePhoneInput,
            userPhone = uiModel.userPhone,
            submitState = uiModel.changePhoneState,
            onNewPhoneChange = onChangePhoneInput,
            onSubmit = onSubmitChangePhone,
            onDismiss = onDismissChangePhoneDialog,
        )
    }
    // verticalScroll comes before padding in the chain, so the 16 dp padding belongs to the
    // scrolled content and scrolls with it instead of staying fixed at the edges.
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Device mode is derived only from whether a device is selected: a non-null
        // selectedDeviceId turns it on and null turns it off.
        AccountStatusCard(
            settings = data,
            devicePhone = uiModel.selectedDevicePhone,
            isDeviceMode = uiModel.selectedDeviceId != null,
            onRenewalClick = onRenewalClick,
            onChangePhoneClick = onChangePhoneClick,
        )

        Spacer(Modifier.height(16.dp))

        SectionLabel(stringResource(Res.string.settings_devices_section))
        Spacer(Modifier.height(8.dp))
        DeviceManagementRow(
            currentDeviceCount = uiModel.deviceCount,
            onDevicesClick = onDevicesClick,
        )

        Spacer(Modifier.height(8.dp))
        DeviceNotificationSettingsRow(onClick = onDeviceNotificationSettingsClick)

        // The gap before the appearance label is 8 dp, while the security and info labels each get
        // 16 dp before them.
        Spacer(Modifier.height(8.dp))
        SectionLabel(stringResource(Res.string.settings_appearance_section))
        Spacer(Modifier.height(8.dp))
        AppearanceRow(
            isDarkMode = uiModel.isDarkMode,
            onToggle = onDarkModeToggle,
        )

        // The whole security section, label included, is left out when biometrics are unavailable,
        // and the info section then follows appearance after its own 16 dp gap.
        if (uiModel.isBiometricAvailable) {
            Spacer(Modifier.height(16.dp))
            SectionLabel(stringResource(Res.string.settings_security_section))
            Spacer(Modifier.height(8.dp))
            BiometricRow(
                isBiometricEnabled = uiModel.isBiometricEnabled,
                onToggle = onBiometricToggle,
            )
        }

        Spacer(Modifier.height(16.dp))
        SectionLabel(stringResource(Res.string.settings_info_section))
        Spacer(Modifier.height(8.dp))
        ActiveSessionsRow(onClick = onActiveSessionsClick)

        Spacer(Modifier.height(8.dp))
        CheckUpdateRow(onClick = onCheckUpdateClick)

        Spacer(Modifier.height(8.dp))
        SupportRow(
            onClick = onSupportClick,
        )

        Spacer(Modifier.height(8.dp))
        AboutRow(
            appVersion = uiModel.appVersion,
            onClick = onAboutClick,
        )

        Spacer(Modifier.height(24.dp))
        // isLoading is true only for UiState.Loading, so every other state, errors included, shows
        // the normal icon and label.
        LogoutButton(
            onClick = onShowLogoutConfirm,
            isLoading = uiModel.logoutState is UiState.Loading,
        )
    }
}

/**
 * Draws a full-width label in the theme's onSurfaceVariant color and labelLarge style, with 4 dp
 * end padding.
 */
@Composable
private fun SectionLabel(text: String) {
    XText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Draws a full-width 48 dp outlined button with 12 dp rounded corners, and its text, icon and 1 dp
 * border all take the theme's error color.
 */
@Composable
private fun LogoutButton(
    onClick: () -> Unit,
    isLoading: Boolean,
) {
    XOutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(12.dp),
        colors =
        ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colorScheme.error,
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.error),
    ) {
        // While loading, the progress indicator replaces both the icon and the label instead of
        // being placed beside them.
        when {
            isLoading -> XButtonProgress()

            else -> {
                XIcon(
                    painter = painterResource(DesignSystemResources.drawable.logout),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error,
                )
                // A Spacer with no size but 4 dp of horizontal padding on each side takes 8 dp of
                // width, which separates the icon from the label.
                Spacer(Modifier.padding(horizontal = 4.dp))
                XText(
                    text = stringResource(Res.string.settings_logout),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * The preview passes one empty lambda for each of the twenty callbacks in declaration order, and
 * the lambdas for the Boolean and String callbacks ignore their argument through the implicit it.
 */
@Preview
@Composable
private fun SettingsContentPreview() {
    XTheme {
        // The preview sets only deviceCount and passes no-op callbacks, so every flag keeps its
        // default value.
        SettingsContent(
            SettingsUiModel(
                deviceCount = 3,
            ),
            SettingsData(45),
            {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }
}
