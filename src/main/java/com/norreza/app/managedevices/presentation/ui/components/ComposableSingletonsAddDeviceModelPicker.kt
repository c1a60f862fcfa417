/*
 * Provides two composable lambdas for the model picker. One renders AddDeviceModelPicker from a
 * fixed two-entry Success state with callbacks that do nothing. The other draws the localized
 * retry label inside a RowScope, so it can serve as the content of a row-based button.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.retry_label
import org.jetbrains.compose.resources.stringResource

internal val addDeviceModelPickerPreview: @Composable () -> Unit = @Composable {
    // Wrapping the list in UiState.Success hands the picker loaded data. The first entry has a
    // null imageUrl and the second has a URL, so both cases reach the picker.
    val models = UiState.Success(
        listOf(
            GpsDeviceResponse(
                id = 1,
                name = "RANGER 707",
                slug = "ranger707",
                sortOrder = 1,
                defaultPassword = "123456",
                imageUrl = null,
            ),
            GpsDeviceResponse(
                id = 2,
                name = "HM02",
                slug = "hm02",
                sortOrder = 2,
                defaultPassword = "123456",
                imageUrl = "https://example.com/hm02.png",
            ),
        ),
    )
    // The selected slug equals the first model's slug, so a list entry matches the
    // selection.
    AddDeviceModelPicker(
        selectedModelSlug = "ranger707",
        onModelChange = {},
        onRetryGpsDevices = {},
        devicesState = models,
    )
}

/**
 * Because this is typed as a RowScope extension, it can only be invoked where a RowScope receiver
 * is in scope. The label text is resolved from resources during composition.
 */
internal val retryButtonContent: @Composable (RowScope.() -> Unit) = @Composable {
    XText(
        text = stringResource(Res.string.retry_label),
    )
}
