/*
 * Adds the report destination, keyed by ReportRoute, to a navigation graph and shows
 * ReportScreenRoot there with the back callback passed through unchanged.
 */
package com.norreza.app.report.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.norreza.app.report.presentation.ReportUiModel
import com.norreza.app.report.presentation.ui.ReportScreenRoot

/**
 * The model provider is itself composable, so it runs inside the destination's composition, not
 * when the graph is built.
 */
fun NavGraphBuilder.report(
    reportUiModel: @Composable () -> ReportUiModel,
    onBackClick: () -> Unit
) {
    composable<ReportRoute> {
        ReportScreenRoot(
            uiModel = reportUiModel(),
            onBackClick = onBackClick
        )
    }
}
