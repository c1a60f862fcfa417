/*
 * Checks the fields of an add-device form: a mobile SIM number, and a unique id that is checked as
 * an IMEI or as a numeric device id, depending on the identifier of the chosen device model.
 * selectedDeviceIdentifier finds that identifier in the loaded device list. isValidUniqueId and
 * uniqueIdMaxLength then branch on it.
 */
package com.norreza.app.managedevices.presentation.ui

import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.managedevices.presentation.ManageDevicesUiModel

private const val DEVICE_ID_MAX_LENGTH = 32

internal fun isValidMobile(value: String): Boolean {
    // Only the length and the prefix are checked, so any 11-character string starting with "09"
    // passes.
    return value.length == 11 && value.startsWith("09")
}

internal fun isSimSameAsUserPhone(
    sim: String,
    userPhone: String,
): Boolean {
    // An empty user phone never counts as a match, so an unknown user phone never rejects a SIM.
    return userPhone.isNotEmpty() && sim == userPhone
}

internal fun isValidDeviceSim(
    sim: String,
    userPhone: String,
): Boolean {
    return isValidMobile(sim) && !isSimSameAsUserPhone(sim = sim, userPhone = userPhone)
}

internal fun isValidImei(value: String): Boolean {
    if (value.length != 15) return false
    if (!value.all { it.isDigit() }) return false

    // Luhn checksum: every second digit from the right is doubled
    var sum = 0
    for (i in value.indices) {
        var digit = value[i].digitToInt()
        // With 15 digits the rightmost index is 14, so this doubles indices 13, 11, …, 1; a
        // doubled 7 becomes 14, then 5.
        if ((14 - i) % 2 == 1) {
            digit *= 2
            if (digit > 9) digit -= 9
        }
        sum += digit
    }
    return sum % 10 == 0
}

internal fun isValidDeviceId(value: String): Boolean {
    return value.length >= 4 && value.all { it.isDigit() }
}

internal fun isImeiIdentifier(identifier: String): Boolean {
    return identifier.equals("IMEI", ignoreCase = true)
}

internal fun isValidUniqueId(
    value: String,
    identifier: String,
): Boolean {
    return if (isImeiIdentifier(identifier)) {
        isValidImei(value)
    } else {
        isValidDeviceId(value)
    }
}

internal fun uniqueIdMaxLength(identifier: String): Int {
    return if (isImeiIdentifier(identifier)) 15 else DEVICE_ID_MAX_LENGTH
}

internal fun ManageDevicesUiModel.selectedDeviceIdentifier(): String {
    val state = gpsDevicesState as? UiState.Success<List<GpsDeviceResponse>>
    // Before the device list has loaded successfully, or when no model slug matches, the
    // identifier falls back to "IMEI".
    val devices = state?.value ?: return "IMEI"
    val slug = addDeviceModelSlug
    return devices.firstOrNull { it.slug == slug }?.identifier ?: "IMEI"
}
