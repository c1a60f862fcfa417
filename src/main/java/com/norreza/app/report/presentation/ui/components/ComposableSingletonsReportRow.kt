/*
 * A static composable lambda that renders a single ReportRow with a fixed sample label and value.
 */
package com.norreza.app.report.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsReportRow {
    @JvmField
    val reportRowLambda: @Composable () -> Unit = {
        ReportRow(
          label="نام خودرو",
          value="پژو ۲۰۶",
        )
    }
}
