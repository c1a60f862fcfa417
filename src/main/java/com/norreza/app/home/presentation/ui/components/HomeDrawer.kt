/*
 * Draws a full-screen overlay drawer for the home screen. A dimmed scrim fills the screen, and a
 * panel covering three quarters of the width sits on top of it. The panel stacks a profile header,
 * a "my devices" section, a divider and a footer, from top to bottom. The devices section switches
 * on uiModel.devicesState between a spinner, an empty placeholder and the device list. User
 * actions leave only through the onClose, onDeviceSelect and onAddDevice callbacks. The three
 * previews render the list, empty and loading states.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.drawer_my_devices
import com.norreza.app.home.presentation.HomeUiModel
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.compose.resources.stringResource

/**
 * Stateless apart from the remembered interaction sources: every value shown comes from uiModel.
 * onClose is wired to both the scrim tap and the header's close action. onDeviceSelect and
 * onAddDevice are handed on unchanged to DrawerDeviceList and DrawerFooter.
 */
@Composable
fun HomeDrawer(
    uiModel: HomeUiModel,
    onClose: () -> Unit,
    onDeviceSelect: (Int) -> Unit,
    onAddDevice: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box draws its children in declaration order, so the scrim is drawn first and lies under the
    // panel. A tap that lands outside the panel's 75% width reaches the scrim and calls onClose.
    // Setting indication to null removes the ripple, so the scrim does not flash when tapped. The
    // scrim is the theme background at 60% alpha, which keeps the screen behind partly visible.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.6f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClose,
                    ),
            )

            Column(
                // The empty click handler keeps taps on the panel from reaching the scrim behind it.
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.75f)
                    .align(Alignment.CenterStart)
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .navigationBarsPadding()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    DrawerProfileHeader(
                        userName = uiModel.userName,
                        userPhone = uiModel.userPhone,
                        onClose = onClose,
                    )

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            XText(
                                text = stringResource(Res.string.drawer_my_devices),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 24.dp, bottom = 12.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    fontWeight = FontWeight.Bold,
                                ),
                            )

                            when (val devicesState = uiModel.devicesState) {
                                is UiState.Uninitialized, is UiState.Loading -> {
                                    // Uninitialized and Loading share this centered spinner. The
                                    // 48dp of vertical padding gives the section height before any
                                    // data arrives, so the divider and footer do not sit right
                                    // under the title.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 48.dp),
                                        contentAlignment = Alignment.Center,
                                        content = {
                                            CircularProgressIndicator(
                                                color = MaterialTheme.colorScheme.primary,
                                                strokeWidth = 2.dp,
                                            )
                                        },
                                    )
                                }

                                is UiState.Failed -> {
                                    // A failed load shows the same placeholder as an empty success
                                    // list. This branch shows no error text and reads nothing from
                                    // the Failed state.
                                    DrawerEmptyDevices()
                                }

                                is UiState.Success -> {
                                    // Both an empty success list and a failed load lead to the
                                    // same placeholder. Only a success with at least one device
                                    // builds the list.
                                    if (devicesState.value.isEmpty()) {
                                        DrawerEmptyDevices()
                                    } else {
                                        // The inner column takes weight(1f) of the panel, and the
                                        // list takes weight(1f) of that column. The list therefore
                                        // fills whatever height remains below the section title,
                                        // which keeps the divider and footer pinned to the bottom
                                        // of the panel. selectedDeviceId may be null, as in the
                                        // empty and loading previews.
                                        DrawerDeviceList(
                                            devices = devicesState.value.toImmutableList(),
                                            selectedDeviceId = uiModel.selectedDeviceId,
                                            onDeviceSelect = onDeviceSelect,
                                            modifier = Modifier.weight(1f),
                                        )
                                    }
                                }
                            }
                        },
                    )

                    HorizontalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outlineVariant,
                    )

                    DrawerFooter(
                        onAddDevice = onAddDevice,
                    )
                },
            )
        },
    )
}

/**
 * Renders three devices with selectedDeviceId = 1, which matches the first entry. This exercises
 * the non-empty Success branch with one item selected.
 */
@Composable
private fun HomeDrawerSuccessPreview() {
    XTheme {
        // fillMaxSize is passed in so the outer Box, and with it the scrim and the 0.75 width
        // fraction, are measured against the whole preview area.
        HomeDrawer(
            uiModel = HomeUiModel(
                selectedDeviceId = 1,
                userName = "Alice Doe",
                userPhone = "+1234567890",
                devicesState = UiState.Success(
                    listOf(
                        DeviceResponse(id = 1, name = "Home Hub"),
                        DeviceResponse(id = 2, name = "Office Gateway"),
                        DeviceResponse(id = 3, name = "Warehouse Sensor"),
                    ),
                ),
            ),
            onClose = {},
            onDeviceSelect = {},
            onAddDevice = {},
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Success with an empty list and no selection. This takes the devicesState.value.isEmpty() branch
 * and shows DrawerEmptyDevices instead of the list.
 */
@Composable
private fun HomeDrawerEmptyPreview() {
    XTheme {
        HomeDrawer(
            uiModel = HomeUiModel(
                selectedDeviceId = null,
                userName = "Alice Doe",
                userPhone = "+1234567890",
                devicesState = UiState.Success(emptyList()),
            ),
            onClose = {},
            onDeviceSelect = {},
            onAddDevice = {},
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Loading state with no selection. This reaches the spinner branch, which Uninitialized shares, so
 * the header, divider and footer show around the progress indicator.
 */
@Composable
private fun HomeDrawerLoadingPreview() {
    XTheme {
        HomeDrawer(
            uiModel = HomeUiModel(
                selectedDeviceId = null,
                userName = "Alice Doe",
                userPhone = "+1234567890",
                devicesState = UiState.Loading,
            ),
            onClose = {},
            onDeviceSelect = {},
            onAddDevice = {},
            modifier = Modifier.fillMaxSize(),
        )
    }
}
