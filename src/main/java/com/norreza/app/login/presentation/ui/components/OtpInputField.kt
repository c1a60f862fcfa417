/*
 * Shows a numeric one-time code as a row of boxes whose text the caller owns. Keystrokes and
 * pastes reach the hidden text field, pass through a length and digits check, and are forwarded to
 * onValueChange. The caller must store the reported string and pass it back as value, because the
 * field shows nothing of its own. The boxes are then redrawn from that value. The previews show
 * the empty, partly filled and full states inside XTheme.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont

/**
 * A segmented 5-box OTP input with digits-only filtering and Digits font.
 *
 * A single invisible BasicTextField captures all input (including paste);
 * the visible text is rendered as individual characters in fixed-size
 * bordered boxes.
 */
@Composable
fun OtpInputField(
    value: String,
    onValueChange: (String) -> Unit,
    length: Int = 5,
    modifier: Modifier = Modifier,
) {
    // Forcing left-to-right keeps the first digit in the leftmost box under a right-to-left
    // locale, so box i always shows character i of value.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // An edit that fails the check is dropped with no callback, so the old value stays on
        // screen. With length 5, "12a" is rejected, and so is a pasted "123456", which is ignored
        // whole rather than cut to five digits. An empty string passes because all() is true on
        // empty input, so clearing works. The lambda is rebuilt when length or onValueChange
        // changes.
        val filtered = remember(length, onValueChange) {
            { input: String ->
                if (input.length <= length && input.all { it.isDigit() }) {
                    onValueChange(input)
                }
            }
        }

        // The decoration box draws the real text field inside a zero-size box. It still takes
        // focus and input, but only the drawn boxes are visible.
        BasicTextField(
            value = value,
            onValueChange = filtered,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = modifier,
            decorationBox = { innerTextField ->
                Box(Modifier.size(0.dp)) { innerTextField() }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each box reads its character straight from value, so what is shown is always
                    // the last value the caller passed in.
                    for (i in 0 until length) {
                        val char = value.getOrNull(i)
                        // The highlight marks the next empty slot. With "123" and length 5, box 3
                        // is highlighted. Once value reaches length, no box is highlighted. The
                        // highlight follows value's length, not whether the field actually has
                        // focus.
                        val isFocused = i == value.length && value.length < length
                        Box(
                            modifier = Modifier
                                .width(56.dp)
                                .height(56.dp)
                                .background(
                                    if (isFocused) MaterialTheme.colorScheme.surfaceContainerHigh
                                    else MaterialTheme.colorScheme.surface,
                                    RoundedCornerShape(12.dp),
                                )
                                .border(
                                    width = if (isFocused) 2.dp else 1.dp,
                                    color = if (isFocused) MaterialTheme.colorScheme.primary
                                    else MaterialTheme.colorScheme.outline,
                                    shape = RoundedCornerShape(12.dp),
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // A slot past the end of value gets no character from getOrNull and is
                            // drawn as an empty box.
                            if (char != null) {
                                XText(
                                    text = char.toString(),
                                    color = MaterialTheme.colorScheme.primary,
                                    style = MaterialTheme.typography.bodyLarge.copy(
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = numberFont,
                                    ),
                                )
                            }
                        }
                    }
                }
            },
        )
    }
}

// region Previews

@Preview(name = "OTP Input - Empty", showBackground = true)
@Composable
private fun OtpInputFieldEmptyPreview() {
    XTheme {
        // The empty callback discards input, so typing in this preview never changes the boxes.
        OtpInputField(value = "", onValueChange = {})
    }
}

@Preview(name = "OTP Input - Partial", showBackground = true)
@Composable
private fun OtpInputFieldPartialPreview() {
    XTheme {
        // Three boxes are filled and box 3 is highlighted as the next slot.
        OtpInputField(value = "123", onValueChange = {})
    }
}

@Preview(name = "OTP Input - Full", showBackground = true)
@Composable
private fun OtpInputFieldFullPreview() {
    XTheme {
        // All five boxes are filled, so none is highlighted.
        OtpInputField(value = "12345", onValueChange = {})
    }
}

// endregion
