/*
 * Keeps a ready-made composable lambda that renders ReportContent with fixed sample vehicle data
 * and a back action that does nothing.
 */
package com.norreza.app.report.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.report.presentation.ReportUiModel

internal object ComposableSingletonsReportContent {
    @JvmField
    val reportContentLambda: @Composable () -> Unit = {
        ReportContent(
          uiModel=ReportUiModel(
            carName="پژو ۲۰۶",
            imei="۳۵۲۰۹۳۰۸۷۶۵۴۳",
            coordinates="۳۵.۶۹۱۱۷، ۵۱.۳۸۹۰۰",
            gpsDateShamsi="۱۴۰۴/۰۵/۰۷",
            gpsTimeHms="۱۴:۳۲:۰۵",
            movementAlertActive=true,
            speedAlertActive=false,
            shockSensorActive=false,
            accAlertActive=true,
            micActive=false,
            turnOffActive=true,
          ),
          onBackClick={},
        )
    }
}
