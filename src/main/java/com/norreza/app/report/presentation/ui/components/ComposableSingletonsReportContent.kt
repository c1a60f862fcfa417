package com.norreza.app.report.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.report.presentation.ReportUiModel

internal object ComposableSingletonsReportContent {
    @JvmField
    val reportContentLambda: @Composable () -> Unit = {
        ReportContent(
          uiModel=ReportUiModel(
            buildFingerprint="پژو ۲۰۶",
            gps="۳۵۲۰۹۳۰۸۷۶۵۴۳",
            resolution="۳۵.۶۹۱۱۷، ۵۱.۳۸۹۰۰",
            boardId="۱۴۰۴/۰۵/۰۷",
            androidId="۱۴:۳۲:۰۵",
            symCryp=true,
            asyMsg=false,
            asyCryp=false,
            hasRoot=true,
            hasMagisk=false,
            true,
          ),
          onBackClick={},
        )
    }
}
