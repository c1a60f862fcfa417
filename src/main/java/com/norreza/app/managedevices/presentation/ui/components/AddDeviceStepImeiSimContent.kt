/*
 * Renders the add-device step that collects a device's unique identifier and its SIM number as two
 * digit-only text fields with inline error text. The caller owns both values and receives each
 * edit through onUniqueIdChange or onSimChange, already stripped of non-digits and cut to length,
 * so this composable holds no state of its own. The identifier string decides whether the first
 * field is handled as an IMEI or as a device ID, which sets its label, length limit and validation
 * rule. Each field shows at most one error, and only once its input reaches the point its rule
 * checks.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.device_id_label
import com.norreza.app.managedevices.generated.resources.device_imei_label
import com.norreza.app.managedevices.generated.resources.error_invalid_device_id
import com.norreza.app.managedevices.generated.resources.error_invalid_imei
import com.norreza.app.managedevices.generated.resources.error_invalid_mobile
import com.norreza.app.managedevices.generated.resources.error_sim_same_as_user_phone
import com.norreza.app.managedevices.generated.resources.device_sim_label
import com.norreza.app.managedevices.presentation.ui.isImeiIdentifier
import com.norreza.app.managedevices.presentation.ui.isSimSameAsUserPhone
import com.norreza.app.managedevices.presentation.ui.isValidDeviceId
import com.norreza.app.managedevices.presentation.ui.isValidImei
import com.norreza.app.managedevices.presentation.ui.isValidMobile
import com.norreza.app.managedevices.presentation.ui.uniqueIdMaxLength
import org.jetbrains.compose.resources.stringResource

/**
 * Preview with identifier "1", a 15-digit unique ID, an 11-digit SIM and an empty cached phone;
 * its callbacks do nothing, so typing in the preview leaves the shown values unchanged.
 */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun AddDeviceStepImeiSimContentImeiPreview() {
    XTheme {
        AddDeviceStepImeiSimContent(
            uniqueId = "861234567890123",
            identifier = "1",
            sim = "09301234567",
            cachedUserPhone = "",
            onUniqueIdChange = {},
            onSimChange = {}
        )
    }
}

/**
 * Values passed straight in bypass the digit filters in onValueChange, so this preview can show
 * letters; its SIM has 6 characters, below the length at which SIM errors appear.
 */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun AddDeviceStepImeiSimContentIdPreview() {
    XTheme {
        AddDeviceStepImeiSimContent(
            uniqueId = "ABC123",
            identifier = "2",
            sim = "ABC123",
            cachedUserPhone = "09121234567",
            onUniqueIdChange = {},
            onSimChange = {}
        )
    }
}

@Composable
fun AddDeviceStepImeiSimContent(
    uniqueId: String,
    identifier: String,
    sim: String,
    cachedUserPhone: String,
    onUniqueIdChange: (String) -> Unit,
    onSimChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Computed on every recomposition from identifier; it picks both the label below and which
    // error rule runs under the first field.
    val isImeiMode = isImeiIdentifier(identifier)
    val idLabel = if (isImeiMode) {
        stringResource(Res.string.device_imei_label)
    } else {
        stringResource(Res.string.device_id_label)
    }

    // The limit depends on identifier, unlike the fixed 11 used for the SIM field.
    val maxLen = uniqueIdMaxLength(identifier)
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Non-digits are dropped before truncating, so they never use up the length budget:
            // pasting "12a34b" with maxLen 4 yields "1234" rather than "12".
            XTextField(
                value = uniqueId,
                onValueChange = { onUniqueIdChange(it.filter { c -> c.isDigit() }.take(maxLen)) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(fontFamily = numberFont),
                label = { XText(idLabel) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
            if (isImeiMode) {
                // The IMEI check waits for exactly 15 characters, so partial entries of 1 to 14
                // digits show no error while the user is still typing.
                if (uniqueId.length == 15 && !isValidImei(uniqueId)) {
                    XText(
                        text = stringResource(Res.string.error_invalid_imei),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 4.dp, top = 4.dp)
                    )
                }
            } else {
                // Device IDs are checked as soon as any character is entered, so every partial
                // value that isValidDeviceId rejects shows the error while typing; an empty field
                // shows nothing.
                if (uniqueId.isNotEmpty() && !isValidDeviceId(uniqueId)) {
                    XText(
                        text = stringResource(Res.string.error_invalid_device_id),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 4.dp, top = 4.dp)
                    )
                }
            }
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            // Capping at 11 digits matches the length check below, so the SIM errors can only
            // appear on a full-length entry.
            XTextField(
                value = sim,
                onValueChange = { onSimChange(it.filter { c -> c.isDigit() }.take(11)) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(fontFamily = numberFont),
                label = { XText(stringResource(Res.string.device_sim_label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
            // Errors are shown only once all 11 digits have been entered
            if (sim.length == 11) {
                // The when stops at its first true branch, so at most one SIM error shows: a
                // number that fails isValidMobile gets the format error even if it also matches
                // cachedUserPhone.
                when {
                    !isValidMobile(sim) -> XText(
                        text = stringResource(Res.string.error_invalid_mobile),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 4.dp, top = 4.dp)
                    )
                    // Reached only for numbers that isValidMobile accepts, so the same-phone
                    // comparison never runs on a malformed SIM.
                    isSimSameAsUserPhone(sim, cachedUserPhone) -> XText(
                        text = stringResource(Res.string.error_sim_same_as_user_phone),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 4.dp, top = 4.dp)
                    )
                }
            }
        }
    }
}
