/*
 * Wraps Material 3 OutlinedTextField with fewer parameters. Shape and colours default to
 * XTextFieldDefaults, so every field shares them unless a caller overrides them. The field is
 * controlled: it shows value and reports each edit through onValueChange. The caller must store
 * the new text and pass it back, otherwise typing appears to do nothing.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Material 3 [OutlinedTextField] with the [XTextFieldDefaults] shape and colours.
 */
@Composable
fun XTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    shape: Shape = XTextFieldDefaults.shape,
    colors: TextFieldColors = XTextFieldDefaults.colors,
) {
    // Only a trailing icon slot is passed through. A leading icon, supporting text and keyboard
    // actions never reach OutlinedTextField, so they keep its defaults. isError switches the field
    // to the error colours taken from colors.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        shape = shape,
        colors = colors,
    )
}
