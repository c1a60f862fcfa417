package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_nav_balad
import com.norreza.app.map.generated.resources.map_nav_google_maps
import com.norreza.app.map.generated.resources.map_nav_neshan
import com.norreza.app.map.presentation.ui.MapLocationMarkerLabels
import org.jetbrains.compose.resources.stringResource

/**
 * Each top-level val holds one lambda instance, reused wherever it is passed as button content.
 */
internal val neshanButtonContent: @Composable RowScope.() -> Unit = { XText(text = stringResource(Res.string.map_nav_neshan)) }

internal val baladButtonContent: @Composable RowScope.() -> Unit = { XText(text = stringResource(Res.string.map_nav_balad)) }

internal val googleMapsButtonContent: @Composable RowScope.() -> Unit = { XText(text = stringResource(Res.string.map_nav_google_maps)) }

/**
 * Success preview. The selected point matches the location inside UiState.Success, and it lies
 * 0.0103° north and 0.0122° east of head, so the two markers sit apart. Navigation is enabled only
 * in this preview.
 */
internal val meToCarDialogSuccessPreview: @Composable () -> Unit = {
    val head = LatLng(35.6997, 51.3378)
    val dest = LatLng(35.7100, 51.3500)
    val state: UiState<LatLng> = UiState.Success(LatLng(35.7100, 51.3500))
    val mk = MapLocationMarkerLabels(userLabel = "شما", carLabel = "پژو ۲۰۶")
    MeToCarDialogContent(
        carPosition = head,
        userLocation = dest,
        meToCarLocationState = state,
        locationMarkerLabels = mk,
        canNavigate = true,
        onNavigateBalad = {},
        onNavigateGoogleMaps = {},
        onNavigateNeshan = {}
    )
}

/**
 * Loading preview. userLocation is null and navigation is off. head is the same point as in the
 * other previews, so the three states differ only in meToCarLocationState.
 */
internal val meToCarDialogLoadingPreview: @Composable () -> Unit = {
    val head = LatLng(35.6997, 51.3378)
    val state: UiState<LatLng> = UiState.Loading
    val mk = MapLocationMarkerLabels(userLabel = "شما", carLabel = "پژو ۲۰۶")
    MeToCarDialogContent(
        carPosition = head,
        userLocation = null,
        meToCarLocationState = state,
        locationMarkerLabels = mk,
        canNavigate = false,
        onNavigateBalad = {},
        onNavigateGoogleMaps = {},
        onNavigateNeshan = {}
    )
}

/**
 * Failed preview. meToCarLocationState holds an ErrorModel.Message, and it has the same null user
 * location and navigation setting as the loading preview.
 */
internal val meToCarDialogFailedPreview: @Composable () -> Unit = {
    val head = LatLng(35.6997, 51.3378)
    val state: UiState<LatLng> = UiState.Failed(ErrorModel.Message("موقعیت یافت نشد"))
    val mk = MapLocationMarkerLabels(userLabel = "شما", carLabel = "پژو ۲۰۶")
    MeToCarDialogContent(
        carPosition = head,
        userLocation = null,
        meToCarLocationState = state,
        locationMarkerLabels = mk,
        canNavigate = false,
        onNavigateBalad = {},
        onNavigateGoogleMaps = {},
        onNavigateNeshan = {}
    )
}
