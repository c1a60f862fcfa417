package com.norreza.app.report.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.report.generated.resources.Res
import com.norreza.app.report.generated.resources.report_title
import com.norreza.app.settings.presentation.ui.components.SettingsTopBar
import org.jetbrains.compose.resources.stringResource

/**
 * Back button at the start and the centred title, as on the screens pushed from settings.
 */
@Composable
fun ReportTopBar(onBackClick: () -> Unit) {
    SettingsTopBar(title = stringResource(Res.string.report_title), onBackClick = onBackClick)
}
