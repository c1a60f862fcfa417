/*
 * Renders a themed single-line text field with a fixed height and no state of its own: the caller
 * holds the text in value and gets each edit through onValueChange, which it must pass back for
 * the change to show. Two previews render it empty and filled inside XTheme.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme

/**
 * The caller's modifier comes first in the chain, so with Modifier.padding(16.dp) the field fills
 * the width left after padding and stays 56dp tall.
 */
@Composable
fun SecurityAnswerField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
) {
    // The container color is the same in both states and the unfocused border is transparent, so
    // focus changes only the border, which turns primary. The label comes from a shared composable
    // in ComposableSingletonsSecurityAnswerFieldKt rather than a lambda built here.
    XTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors =
            OutlinedTextFieldDefaults.colors(
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                unfocusedBorderColor = Color.Transparent,
                focusedBorderColor = MaterialTheme.colorScheme.primary,
            ),
        textStyle =
            MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.Medium,
            ),
        label = ComposableSingletonsSecurityAnswerFieldKt.answerLabel,
        placeholder = {
            XText(
                text = placeholder,
                color = MaterialTheme.colorScheme.outlineVariant,
                style =
                    MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium,
                    ),
            )
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun SecurityAnswerFieldPreview() {
    XTheme {
        SecurityAnswerField(
            value = "",
            onValueChange = {},
            placeholder = "پاسخ شما",
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * The filled value keeps the placeholder hidden, so this preview shows the typed-text style.
 */
@Preview(showBackground = true)
@Composable
private fun SecurityAnswerFieldFilledPreview() {
    XTheme {
        SecurityAnswerField(
            value = "پاسخ محرمانه",
            onValueChange = {},
            placeholder = "پاسخ شما",
            modifier = Modifier.padding(16.dp),
        )
    }
}
