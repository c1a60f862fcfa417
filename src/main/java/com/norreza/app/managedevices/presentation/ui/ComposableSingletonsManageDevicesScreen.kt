/*
 * Holds two fixed preview lambdas for the device-management screen. Each renders
 * ManageDevicesScreenRoot with a hard-coded ManageDevicesUiModel: one with a loaded two-device
 * list and one with an empty list. Both pass seventeen no-op callbacks positionally after the
 * named uiModel. The fifth callback is written with two ignored parameters, and the others are
 * written as empty `{ }`. Because the callbacks are positional, a parameter added to or reordered
 * in ManageDevicesScreenRoot needs the same change in both previews.
 */
package com.norreza.app.managedevices.presentation.ui

import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.managedevices.data.model.DeviceResponse
import com.norreza.app.managedevices.presentation.ManageDevicesUiModel
import kotlinx.collections.immutable.persistentMapOf

/**
 * The object gives each preview lambda a single instance, created on first access to the object.
 */
internal object ComposableSingletonsManageDevicesScreen {

    // Preview sample: two devices with their icons.
    internal val loadedPreview: @Composable () -> Unit =
        @Composable {
            // The devices carry ids 1 and 2, and deviceIconKeys is keyed by those same ids. A
            // sample device whose id is missing from that map gets no entry from it.
            ManageDevicesScreenRoot(
                uiModel =
                    ManageDevicesUiModel(
                        devicesState =
                            UiState.Success(
                                listOf(
                                    DeviceResponse(
                                        id = 1,
                                        name = "ماشین من",
                                        uniqueId = "123456789012345",
                                        model = "ranger707",
                                    ),
                                    DeviceResponse(
                                        id = 2,
                                        name = "کامیون",
                                        uniqueId = "987654321098765",
                                        model = "hm02",
                                    ),
                                ),
                            ),
                        deviceIconKeys =
                            persistentMapOf(
                                1 to "directions_car",
                                2 to "local_shipping",
                            ),
                    ),
                { },
                { },
                { },
                { },
                { _, _ -> },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
            )
        }

    // Preview sample: empty device list.
    internal val emptyPreview: @Composable () -> Unit =
        @Composable {
            // An empty success list exercises the no-devices state. `deviceIconKeys` is left at
            // its default.
            ManageDevicesScreenRoot(
                uiModel = ManageDevicesUiModel(devicesState = UiState.Success(emptyList())),
                { },
                { },
                { },
                { },
                { _, _ -> },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
            )
        }
}
