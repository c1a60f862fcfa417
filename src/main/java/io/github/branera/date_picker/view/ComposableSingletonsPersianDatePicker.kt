/*
 * Supplies reusable composable lambdas for two resource-based labels, a fixed label and a calendar
 * icon, plus a ready-made date field that opens a Persian date picker in a popup. The field keeps
 * an expanded flag and a picker state across recompositions. The trailing icon toggles the flag,
 * the popup is composed only while the flag is true, and dismissing the popup clears it. The text
 * field shows whatever date the picker state holds.
 */
package io.github.branera.date_picker.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

import io.github.branera.library.generated.resources.Res
import io.github.branera.library.generated.resources.date
import io.github.branera.library.generated.resources.dateHint
import io.github.branera.persiandatetime.extensions.toDateString

import org.jetbrains.compose.resources.stringResource

/**
 * Each value is one lambda created when the object initialises, so callers reuse the same instance
 * on every recomposition.
 */
internal object ComposableSingletonsPersianDatePicker {

    /**
     * The text is resolved through stringResource during composition rather than hard-coded.
     */
    val dateLabel: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(Res.string.date)
        )
    }

    val dateHintLabel: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(Res.string.dateHint)
        )
    }

    /**
     * Unlike the two labels above, this text is a literal and does not come from resources.
     */
    val dobLabel: @Composable () -> Unit = @Composable {
        Text(
            text = "DOB"
        )
    }

    val selectDateIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.DateRange,
            contentDescription = "Select date"
        )
    }

    val persianDatePickerField: @Composable () -> Unit = @Composable {
        // Starts false, so the picker stays hidden until the icon is first pressed.
        var expanded by remember {
            mutableStateOf(false)
        }
        // A single state is shared by the text field and the picker, so a selection made in the
        // popup becomes the field's displayed value.
        val state = rememberPersianDatePickerState()
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // readOnly with an empty onValueChange means typing never edits the value, and it
            // changes only through the state.
            OutlinedTextField(
                value = state.selectedDate?.toDateString() ?: "",
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                readOnly = true,
                label = dobLabel,
                trailingIcon = {
                    IconButton(
                        onClick = {
                            expanded = !expanded
                        }
                    ) {
                        selectDateIcon()
                    }
                }
            )
            // Only the icon and a dismiss request change expanded, so picking a date leaves the
            // popup open.
            if (expanded) {
                Popup(
                    alignment = Alignment.TopStart,
                    onDismissRequest = {
                        expanded = false
                    }
                ) {
                    // The 64.dp offset equals the field's height, so the card starts just below
                    // the field.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = 64.dp)
                            .shadow(4.dp)
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        PersianDatePicker(
                            state = state,
                            showModeToggle = false
                        )
                    }
                }
            }
        }
    }

}
