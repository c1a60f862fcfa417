/*
 * Draws the last registration step, where the user picks two security questions, types an answer
 * to each and then registers. The sheet keeps no state of its own. Every value comes from the
 * caller, and every tap or edit goes back out through a callback, so nothing on screen changes
 * until the caller passes in new values. The question pickers only report clicks, so the chosen
 * question must come back in through question1 or question2. The register button stays disabled
 * until the inputs pass one combined check, and it shows a progress indicator while isLoading is
 * true.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XButtonProgress
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.check
import com.norreza.app.login.generated.resources.registration_register
import com.norreza.app.login.generated.resources.registration_security_answer_1_placeholder
import com.norreza.app.login.generated.resources.registration_security_answer_2_placeholder
import com.norreza.app.login.generated.resources.registration_security_question_1_label
import com.norreza.app.login.generated.resources.registration_security_question_2_label
import com.norreza.app.login.generated.resources.registration_security_question_placeholder
import com.norreza.app.login.generated.resources.registration_security_questions_subtitle
import com.norreza.app.login.generated.resources.registration_security_questions_title

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * A null question1 or question2 means no question has been chosen yet. The answers are plain
 * strings that are never null, and the caller owns them and updates them in onAnswer1Change and
 * onAnswer2Change.
 */
@Composable
fun RegistrationStep4Sheet(
    question1: String?,
    question2: String?,
    answer1: String,
    answer2: String,
    isLoading: Boolean = false,
    onQuestion1Click: () -> Unit,
    onQuestion2Click: () -> Unit,
    onAnswer1Change: (String) -> Unit,
    onAnswer2Change: (String) -> Unit,
    onRegister: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both questions must be chosen and must differ, and both answers must have a non-whitespace
    // character. For example, answer1 = "   " counts as blank and keeps the button off. The
    // questions are compared by string equality, so two picks with the same text count as a
    // duplicate. Because !isLoading is part of the check, the button is also off while a request
    // runs, which blocks repeated onRegister calls.
    val canRegister =
        !isLoading &&
            question1 != null &&
            question2 != null &&
            question1 != question2 &&
            answer1.isNotBlank() &&
            answer2.isNotBlank()
    // fillMaxHeight gives the column a bounded height, and the weighted spacer further down needs
    // that height to push the button to the bottom.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RegistrationStepIndicator(3, 3)
        Spacer(Modifier.height(24.dp))
        XText(
            text = stringResource(Res.string.registration_security_questions_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(Modifier.height(4.dp))
        XText(
            text = stringResource(Res.string.registration_security_questions_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(24.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each question and its answer share an inner column. Items in a pair are 8dp apart,
            // while the outer column puts 16dp between the two pairs.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                // The dropdown only forwards the click to onQuestion1Click. Whatever the caller
                // picks in response must come back as question1 for it to show here.
                SecurityQuestionDropdown(
                    selectedQuestion = question1,
                    label = stringResource(Res.string.registration_security_question_1_label),
                    placeholder = stringResource(Res.string.registration_security_question_placeholder),
                    onClick = onQuestion1Click,
                )
                SecurityAnswerField(
                    value = answer1,
                    onValueChange = onAnswer1Change,
                    placeholder = stringResource(Res.string.registration_security_answer_1_placeholder),
                )
            }
            // This is the second pair, built like the first but wired to the question2 and answer2
            // parameters and their callbacks.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                SecurityQuestionDropdown(
                    selectedQuestion = question2,
                    label = stringResource(Res.string.registration_security_question_2_label),
                    placeholder = stringResource(Res.string.registration_security_question_placeholder),
                    onClick = onQuestion2Click,
                )
                SecurityAnswerField(
                    value = answer2,
                    onValueChange = onAnswer2Change,
                    placeholder = stringResource(Res.string.registration_security_answer_2_placeholder),
                )
            }
        }
        // The weighted spacer takes up all height the content above does not use, so the button
        // sits at the bottom of the sheet.
        Spacer(Modifier.weight(1f))
        // Enabled state comes only from canRegister, so any new input rule belongs in that
        // expression rather than here.
        XButton(
            onClick = onRegister,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = canRegister,
            shape = RoundedCornerShape(12.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
        ) {
            // While loading, the progress indicator replaces the icon and label. The button is
            // also disabled then, through canRegister.
            if (isLoading) {
                XButtonProgress()
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // contentDescription is null because the register label next to the icon
                    // already names the action.
                    XIcon(
                        painter = painterResource(Res.drawable.check),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                    XText(
                        text = stringResource(Res.string.registration_register),
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}

/**
 * With no questions chosen and empty answers, canRegister is false, so this preview shows the
 * disabled button.
 */
@PreviewThemeColors
@Composable
private fun RegistrationStep4SheetPreview() {
    XTheme {
        RegistrationStep4Sheet(
            question1 = null,
            question2 = null,
            answer1 = "",
            answer2 = "",
            onQuestion1Click = {},
            onQuestion2Click = {},
            onAnswer1Change = {},
            onAnswer2Change = {},
            onRegister = {},
        )
    }
}
