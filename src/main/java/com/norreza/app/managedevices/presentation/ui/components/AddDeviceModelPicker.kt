/*
 * Shows the GPS model catalog as a selectable list, driven by a UiState the caller loads. The when
 * over devicesState picks one of three bodies: a spinner while uninitialized or loading, an error
 * line with a retry button on failure, or one tappable row per model on success. Selection is
 * compared, never stored. Each row checks its slug against selectedModelSlug, and a tap sends the
 * slug up through onModelChange. The highlight moves only when the caller passes the new slug
 * back.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.designsystem.AsyncImage
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.device_model_label
import com.norreza.app.managedevices.generated.resources.error_generic
import com.norreza.app.managedevices.generated.resources.error_invalid_model

import org.jetbrains.compose.resources.stringResource

/**
 * Stateless: lists the GPS models of the catalog and reports the tapped model's slug. A failed
 * load shows a retry button; a slug matching no model shows the choose-a-model hint.
 */
@Composable
fun AddDeviceModelPicker(
    devicesState: UiState<List<GpsDeviceResponse>>,
    selectedModelSlug: String,
    onModelChange: (String) -> Unit,
    onRetryGpsDevices: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        XText(
            text = stringResource(Res.string.device_model_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
        when (devicesState) {
            // Uninitialized is handled like Loading, so the spinner also shows before the first
            // request starts.
            UiState.Uninitialized, UiState.Loading -> Box(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                XCircularProgressIndicator()
            }

            is UiState.Failed -> {
                XText(
                    text = stringResource(Res.string.error_generic),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Retry only calls onRetryGpsDevices and changes nothing here. The spinner comes
                // back only once the caller moves devicesState to Loading.
                XButton(
                    onClick = onRetryGpsDevices,
                    shape = RoundedCornerShape(12.dp),
                    content = retryButtonContent,
                )
            }

            is UiState.Success -> {
                // Rows are built with forEach inside the Column rather than a lazy list, so every
                // model is composed at once. Two models sharing a slug would both be highlighted
                // by one selection.
                devicesState.value.forEach { model ->
                    val selected = model.slug == selectedModelSlug
                    // The selected flag drives three things together: a primaryContainer fill, a
                    // 2dp primary border and primary name text. Unselected rows use
                    // surfaceVariant, outlineVariant and onSurface. clickable sits after border
                    // and before padding, so the whole card, inner 12dp included, takes the tap.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = if (selected) {
                                    MaterialTheme.colorScheme.primaryContainer
                                } else {
                                    MaterialTheme.colorScheme.surfaceVariant
                                },
                                shape = RoundedCornerShape(12.dp),
                            )
                            .border(
                                width = 2.dp,
                                color = if (selected) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.outlineVariant
                                },
                                shape = RoundedCornerShape(12.dp),
                            )
                            .clickable { onModelChange(model.slug) }
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A model without an imageUrl gets no image and no reserved 40dp slot, so
                        // its name starts at the row's left padding.
                        model.imageUrl?.let {
                            AsyncImage(
                                model = it,
                                modifier = Modifier.size(40.dp),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        XText(
                            text = model.name,
                            style = MaterialTheme.typography.bodyLarge,
                            color = if (selected) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                        )
                    }
                }
                // The hint shows whenever no listed slug equals selectedModelSlug. It appears
                // before anything is picked if the caller starts with a slug that matches nothing.
                // For an empty catalog it is the only thing under the label.
                if (devicesState.value.none { it.slug == selectedModelSlug }) {
                    XText(
                        text = stringResource(Res.string.error_invalid_model),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun AddDeviceModelPickerPreview() {
    XTheme {
        addDeviceModelPickerPreview()
    }
}
