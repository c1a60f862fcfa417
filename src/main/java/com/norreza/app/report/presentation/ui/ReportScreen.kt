/*
 * Entry point for the report screen that hands its UI model and back callback straight to
 * ReportContent, plus a themed preview that uses placeholder data.
 */
package com.norreza.app.report.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.norreza.app.designsystem.XTheme
import com.norreza.app.report.presentation.ReportUiModel
import com.norreza.app.report.presentation.ui.components.ReportContent

/**
 * Holds no state of its own; everything it shows comes from uiModel.
 */
@Composable
fun ReportScreenRoot(
    uiModel: ReportUiModel,
    onBackClick: () -> Unit
) {
    ReportContent(
        uiModel = uiModel,
        onBackClick = onBackClick
    )
}

/**
 * Text fields get a dash placeholder and every flag is false; turnOffActive is left out, so it
 * takes its declared default.
 */
@Preview
@Composable
private fun ReportScreenRootPreview() {
    XTheme {
        ReportScreenRoot(
            uiModel = ReportUiModel(
                carName = "ماشین من",
                imei = "—",
                coordinates = "—",
                gpsDateShamsi = "—",
                gpsTimeHms = "—",
                movementAlertActive = false,
                speedAlertActive = false,
                shockSensorActive = false,
                accAlertActive = false,
                micActive = false
            ),
            onBackClick = {},
        )
    }
}
