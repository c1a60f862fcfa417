/*
 * Backs the settings screen with one SettingsUiModel state flow that the UI observes and that
 * every method changes through copy-based updates. The constructor starts the settings load and
 * subscribes to repository flows for dark mode, biometric enablement, device count and the
 * selected device, so those fields follow stored values. Methods such as toggleDarkMode and
 * disableBiometric only write to the repository and rely on those subscriptions to show the
 * change. Enabling biometrics takes two steps: onBiometricEnableRequested marks intent, and only a
 * later onBiometricAuthSuccess stores it.
 */
package com.norreza.app.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.biometric.BiometricProvider
import com.norreza.app.common.Either
import com.norreza.app.common.UiState
import com.norreza.app.common.loadWithScreenCache
import com.norreza.app.data.config.BuildOptionProvider
import com.norreza.app.settings.data.model.SettingsData
import com.norreza.app.settings.data.repository.SettingsRepository
import com.norreza.app.settings.presentation.ui.isValidChangeDevicePhone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
  private val repository: SettingsRepository,
  private val buildOptionProvider: BuildOptionProvider,
  private val biometricProvider: BiometricProvider,
  private val systemDefault: Boolean
) : ViewModel() {

    /**
     * The initial model carries only the app version, and other fields keep the model's defaults
     * until the loaders below fill them.
     */
    private val _uiModel = MutableStateFlow(
        SettingsUiModel(appVersion = buildOptionProvider.appVersion)
    )
    val uiModel: StateFlow<SettingsUiModel> = _uiModel.asStateFlow()

    /**
     * Kept only in this instance and not in the UI model, so collectors of uiModel never see it.
     */
    private var pendingBiometricEnable: Boolean = false

    init {
        loadSettings()
        // Availability is read once, at construction, and onSettingsScreenVisible relies on this
        // snapshot.
        _uiModel.update { it.copy(isBiometricAvailable = biometricProvider.isBiometricAvailable()) }
        viewModelScope.launch {
            repository.getDarkMode(systemDefault).collect { isDark ->
                _uiModel.update {
                    // themeLoaded stays false until the first emission, so the toggle has no
                    // real value before that.
                    it.copy(isDarkMode = isDark, themeLoaded = true)
                }
            }
        }
        // Each collector runs for the lifetime of viewModelScope, so writes from disableBiometric
        // or onBiometricAuthSuccess reach isBiometricEnabled through here.
        repository.getBiometricEnabled().onEach { enabled ->
            _uiModel.update { it.copy(isBiometricEnabled = enabled) }
        }.launchIn(viewModelScope)
        repository.deviceCountFlow().onEach { n ->
            _uiModel.update { it.copy(deviceCount = n) }
        }.launchIn(viewModelScope)
        // A null device clears both id and phone, and then showChangePhoneDialog and
        // submitChangePhone return without acting.
        repository.selectedDeviceFlow().onEach { device ->
            _uiModel.update {
                it.copy(
                    selectedDeviceId = device?.id,
                    selectedDevicePhone = device?.phone
                )
            }
        }.launchIn(viewModelScope)
    }

    fun onSettingsScreenVisible() {
        viewModelScope.launch {
            val model = _uiModel.value
            // Reads a snapshot of the model, so it reflects only the flow emissions already
            // collected. The offer stays hidden when biometrics are unavailable or already on.
            if (!model.isBiometricAvailable || model.isBiometricEnabled) {
                _uiModel.update { it.copy(showBiometricOfferDialog = false) }
                return@launch
            }
            // first() takes the current stored value once. The dialog therefore appears until a
            // dismiss method stores the shown flag.
            val alreadyOffered = repository.getBiometricOfferShown().first()
            _uiModel.update { it.copy(showBiometricOfferDialog = !alreadyOffered) }
        }
    }

    fun loadSettings() {
        viewModelScope.launch {
            // شماره کاربر برای اعتبارسنجی در dialog تغییر شماره
            // A null phone leaves userPhone unchanged, and phone validation then runs against that
            // value.
            repository.getUserPhone()?.let { phone ->
                _uiModel.update { it.copy(userPhone = phone) }
            }
            // Without a valid token, the screen shows success with zero days remaining instead of
            // fetching, and the cache step is skipped.
            if (!repository.hasValidTraccarToken()) {
                _uiModel.update {
                    it.copy(
                        settingsState = UiState.Success(SettingsData(subscriptionDaysRemaining = 0)),
                        isRefreshing = false,
                        isOfflineStale = false
                    )
                }
                return@launch
            }
            // Each onEmit call replaces the state, the refreshing flag and whether cached data is
            // being shown.
            loadWithScreenCache(
                getCached = { repository.getCachedSettingsData() },
                fetch = { repository.getSettingsData() },
                onEmit = { state, refreshing, usingCache ->
                    _uiModel.update {
                        it.copy(
                            settingsState = state,
                            isRefreshing = refreshing,
                            isOfflineStale = usingCache
                        )
                    }
                }
            )
        }
    }

    fun retry() {
        // Reruns the whole load, including the phone read and the token check.
        loadSettings()
    }

    fun toggleDarkMode() {
        // The new value is taken from the current snapshot. The model itself changes only when
        // getDarkMode emits the stored value.
        val current = _uiModel.value.isDarkMode
        viewModelScope.launch { repository.setDarkMode(!current) }
    }

    fun onBiometricEnableRequested() {
        pendingBiometricEnable = true
    }

    fun disableBiometric() {
        viewModelScope.launch { repository.setBiometricEnabled(false) }
    }

    /**
     * Hides the dialog at once and stores the flag afterwards. dismissBiometricOffer, by contrast,
     * hides the dialog only after the write finishes.
     */
    fun dismissBiometricOfferForEnable() {
        _uiModel.update { it.copy(showBiometricOfferDialog = false) }
        viewModelScope.launch { repository.setBiometricOfferShown(true) }
    }

    fun dismissBiometricOffer() {
        viewModelScope.launch {
            repository.setBiometricOfferShown(true)
            _uiModel.update { it.copy(showBiometricOfferDialog = false) }
        }
    }

    fun onBiometricAuthSuccess() {
        viewModelScope.launch {
            // Without a prior enable request, a successful authentication changes nothing. The
            // flag is cleared only after the write returns.
            if (pendingBiometricEnable) {
                repository.setBiometricEnabled(true)
                pendingBiometricEnable = false
            }
        }
    }

    fun onBiometricAuthFailed() {
        pendingBiometricEnable = false
    }

    fun showLogoutConfirmDialog() {
        _uiModel.update { it.copy(showLogoutConfirmDialog = true) }
    }

    fun dismissLogoutConfirmDialog() {
        _uiModel.update { it.copy(showLogoutConfirmDialog = false) }
    }

    fun showAboutSheet() {
        _uiModel.update { it.copy(showAboutSheet = true) }
    }

    fun dismissAboutSheet() {
        _uiModel.update { it.copy(showAboutSheet = false) }
    }

    fun showSupportSheet() {
        _uiModel.update { it.copy(showSupportSheet = true) }
    }

    fun dismissSupportSheet() {
        _uiModel.update { it.copy(showSupportSheet = false) }
    }

    fun showChangePhoneDialog() {
        // The dialog opens only when a device is selected, and each opening starts with empty
        // input and an uninitialized state.
        if (_uiModel.value.selectedDeviceId == null) return
        _uiModel.update {
            it.copy(
                showChangePhoneDialog = true,
                changePhoneInput = "",
                changePhoneState = UiState.Uninitialized
            )
        }
    }

    fun dismissChangePhoneDialog() {
        _uiModel.update {
            it.copy(
                showChangePhoneDialog = false,
                changePhoneInput = "",
                changePhoneState = UiState.Uninitialized
            )
        }
    }

    /** حداکثر ۱۱ رقم، فقط اعداد */
    fun onChangePhoneInput(value: String) {
        // For example, "0912-345 6789 0" keeps the digits 091234567890, and take(11) trims that to
        // 09123456789.
        val digitsOnly = value.filter { it.isDigit() }.take(11)
        _uiModel.update { it.copy(changePhoneInput = digitsOnly) }
    }

    fun submitChangePhone() {
        // Validation uses this snapshot, and the coroutine sends the snapshot's input, not text
        // typed while the request runs.
        val model = _uiModel.value
        if (model.selectedDeviceId == null ||
            !isValidChangeDevicePhone(model.changePhoneInput, model.userPhone, model.selectedDevicePhone)
        ) {
            return
        }
        viewModelScope.launch {
            _uiModel.update { it.copy(changePhoneState = UiState.Loading) }
            when (val result = repository.updateDevicePhone(model.changePhoneInput)) {
                is Either.Success -> {
                    _uiModel.update {
                        it.copy(
                            changePhoneState = UiState.Uninitialized,
                            showChangePhoneDialog = false,
                            changePhoneInput = ""
                        )
                    }
                }
                is Either.Failure -> {
                    // On failure the dialog stays open and keeps its input, and the error is
                    // exposed through changePhoneState.
                    _uiModel.update {
                        it.copy(changePhoneState = UiState.Failed(result.error))
                    }
                }
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The confirm dialog is closed in the same update that marks the logout as loading.
            _uiModel.update { it.copy(logoutState = UiState.Loading, showLogoutConfirmDialog = false) }
            when (val result = repository.logout()) {
                is Either.Success ->
                    _uiModel.update { it.copy(logoutState = UiState.Success(result.data)) }
                is Either.Failure ->
                    _uiModel.update { it.copy(logoutState = UiState.Failed(result.error)) }
            }
        }
    }

    fun onLogoutHandled() {
        // Resetting to Uninitialized means collectors of uiModel stop seeing a Success or Failed
        // result that has already been acted on.
        _uiModel.update { it.copy(logoutState = UiState.Uninitialized) }
    }
}
