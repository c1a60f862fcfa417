/*
 * Holds composable lambdas as object-level values: two button labels that each render a string
 * resource through XText, and a preview that stacks two JalaliDatePicker calls in a Column padded
 * by 16 dp.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_cancel
import com.norreza.app.map.generated.resources.map_confirm
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas used by the Jalali date picker and its preview.
 */
object ComposableSingletonsJalaliDatePickerKt {
    /**
     * Typed as a RowScope extension so it fits a row-content slot such as a button label; the text
     * comes from Res.string.map_confirm through stringResource each time it composes.
     */
    val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(Res.string.map_confirm))
    }

    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(Res.string.map_cancel))
    }

    /**
     * The first picker gets null as its second argument and the second gets a fixed Long, so one
     * preview shows both cases of that argument; every callback is a no-op.
     */
    val datePickersPreview: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            val note = "از تاریخ"
            JalaliDatePicker(note, null, {})
            // Separates the two pickers by 16 dp, the same as the Column padding.
            Spacer(Modifier.height(16.dp))
            // Despite its name, this holds the label text passed as the second picker's first
            // argument.
            val endDatePickerState = "تا تاریخ"
            JalaliDatePicker(
                endDatePickerState,
                1712185200000, // Mocked time for preview
                {},
            )
        }
    }
}
