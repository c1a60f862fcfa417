/*
 * Builds the vehicle report screen: a scaffold with a back-enabled top bar around a scrolling list
 * of label and value rows taken from a ReportUiModel. Text fields that are blank show a shared
 * "unavailable" string. Boolean flags are shown as active or inactive labels. The nullable
 * turn-off flag falls back to "unavailable" when it has no value. A preview renders the screen
 * with a fixed sample model.
 */
package com.norreza.app.report.presentation.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XScaffold
import com.norreza.app.designsystem.XTheme
import com.norreza.app.report.generated.resources.Res
import com.norreza.app.report.generated.resources.report_label_acc_alert
import com.norreza.app.report.generated.resources.report_label_car_name
import com.norreza.app.report.generated.resources.report_label_coordinates
import com.norreza.app.report.generated.resources.report_label_gps_date
import com.norreza.app.report.generated.resources.report_label_gps_time
import com.norreza.app.report.generated.resources.report_label_imei
import com.norreza.app.report.generated.resources.report_label_mic
import com.norreza.app.report.generated.resources.report_label_movement_alert
import com.norreza.app.report.generated.resources.report_label_shock_sensor
import com.norreza.app.report.generated.resources.report_label_speed_alert
import com.norreza.app.report.generated.resources.report_label_turn_off
import com.norreza.app.report.generated.resources.report_status_active
import com.norreza.app.report.generated.resources.report_status_inactive
import com.norreza.app.report.generated.resources.report_value_unavailable
import com.norreza.app.report.presentation.ReportUiModel
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
private fun statusLabel(active: Boolean): String {
    // Both labels are resolved on every call, so the composable calls made here are the same
    // whichever way the flag goes; only the returned string changes.
    val activeLabel = stringResource(Res.string.report_status_active)
    val inactiveLabel = stringResource(Res.string.report_status_inactive)
    return if (active) activeLabel else inactiveLabel
}

/**
 * Blank means empty or whitespace only, so "" and "   " both become the fallback, while "35.7" is
 * returned unchanged.
 */
private fun displayValueOrUnavailable(value: String, unavailable: String): String {
    return value.takeIf { it.isNotBlank() } ?: unavailable
}

@Composable
fun ReportContent(
    uiModel: ReportUiModel,
    onBackClick: () -> Unit,
) {
    // Resolved once, outside the lazy list, and captured by every item lambda that needs the
    // fallback text.
    val unavailable = stringResource(Res.string.report_value_unavailable)

    // The list adds its own spacing on top of the scaffold's insets. With a 64dp top bar, for
    // example, the top padding becomes 72dp, so the first row starts below the bar.
    XScaffold(
        topBar = { ReportTopBar(onBackClick = onBackClick) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                top = innerPadding.calculateTopPadding() + 8.dp,
                bottom = innerPadding.calculateBottomPadding() + 16.dp,
            ),
        ) {
            // Rows appear in this fixed order with no keys. The first five are text fields, and
            // each passes through the blank fallback.
            item { ReportRow(stringResource(Res.string.report_label_car_name), displayValueOrUnavailable(uiModel.carName, unavailable)) }
            item { ReportRow(stringResource(Res.string.report_label_imei), displayValueOrUnavailable(uiModel.imei, unavailable)) }
            item { ReportRow(stringResource(Res.string.report_label_coordinates), displayValueOrUnavailable(uiModel.coordinates, unavailable)) }
            item { ReportRow(stringResource(Res.string.report_label_gps_date), displayValueOrUnavailable(uiModel.gpsDateShamsi, unavailable)) }
            item { ReportRow(stringResource(Res.string.report_label_gps_time), displayValueOrUnavailable(uiModel.gpsTimeHms, unavailable)) }
            // Non-null boolean flags always map to active or inactive and never to "unavailable".
            item { ReportRow(stringResource(Res.string.report_label_movement_alert), statusLabel(uiModel.movementAlertActive)) }
            item {
                // Null turns into the "unavailable" text, while true or false goes through
                // statusLabel like the other flags.
                val turnOffValue = uiModel.turnOffActive?.let { statusLabel(it) } ?: unavailable
                ReportRow(stringResource(Res.string.report_label_turn_off), turnOffValue)
            }
            item { ReportRow(stringResource(Res.string.report_label_speed_alert), statusLabel(uiModel.speedAlertActive)) }
            item { ReportRow(stringResource(Res.string.report_label_shock_sensor), statusLabel(uiModel.shockSensorActive)) }
            item { ReportRow(stringResource(Res.string.report_label_acc_alert), statusLabel(uiModel.accAlertActive)) }
            item { ReportRow(stringResource(Res.string.report_label_mic), statusLabel(uiModel.micActive)) }
        }
    }
}

/**
 * Sample data for the preview only. turnOffActive is true, so the turn-off row shows the active
 * label while the other flags show inactive.
 */
private fun previewReportModel(): ReportUiModel = ReportUiModel(
    carName = "Peugeot 207",
    imei = "861234567890123",
    coordinates = "35.696111 , 51.423056",
    gpsDateShamsi = "۱۴۰۵/۰۱/۰۸",
    gpsTimeHms = "۱۲:۵۳:۲۳",
    movementAlertActive = false,
    turnOffActive = true,
    speedAlertActive = false,
    shockSensorActive = false,
    accAlertActive = false,
    micActive = false,
)

/**
 * Wraps the screen in XTheme and passes a back callback that does nothing, so the preview needs no
 * navigation.
 */
@Preview(showBackground = true)
@Composable
private fun ReportContentPreview() {
    XTheme {
        ReportContent(uiModel = previewReportModel(), onBackClick = {})
    }
}
