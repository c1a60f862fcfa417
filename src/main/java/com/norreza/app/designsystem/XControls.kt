/*
 * Design-system aliases for the Material 3 slider, switch, radio button and dropdown menu. Each
 * passes its arguments straight through and exposes only some of Material's parameters, so options
 * such as interaction sources are not available through these wrappers.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * value should lie within valueRange, and steps counts the snap points between the two ends; e.g.
 * range 0..10 with steps 9 snaps to whole numbers, while 0 allows any value.
 */
@Composable
fun XSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    colors: SliderColors = SliderDefaults.colors(),
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        steps = steps,
        colors = colors,
    )
}

/**
 * A null onCheckedChange makes the switch display-only, leaving the toggle to an enclosing
 * clickable row.
 */
@Composable
fun XSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled)
}

/**
 * A null onClick likewise leaves selection to an enclosing selectable row.
 */
@Composable
fun XRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    RadioButton(selected = selected, onClick = onClick, modifier = modifier, enabled = enabled)
}

/**
 * The menu shows only while expanded is true and does not close itself; onDismissRequest has to
 * set expanded to false.
 */
@Composable
fun XDropDown(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
}

@Composable
fun XDropdownMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    DropdownMenuItem(text = text, onClick = onClick, modifier = modifier, enabled = enabled)
}
