/*
 * A static composable lambda that renders ReportTopBar with a back callback that does nothing and
 * needs no other input.
 */
package com.norreza.app.report.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsReportTopBar {
    @JvmField
    val reportTopBarLambda: @Composable () -> Unit = {
        ReportTopBar(
          onBackClick={},
        )
    }
}
