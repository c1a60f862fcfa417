/*
 * Preview content that renders RegistrationStep4Sheet with the first question and answer filled
 * in, a null second question, an empty second answer, and empty callbacks.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

internal val registrationStep4SheetPreviewContent = @Composable {
    RegistrationStep4Sheet(
        question1 = "نام اولین مدرسه شما چیست؟",
        question2 = null,
        answer1 = "دبستان شهید رجایی",
        answer2 = "",
        onQuestion1Click = {
        },
        onQuestion2Click = {
        },
        onAnswer1Change = {
        },
        onAnswer2Change = {
        },
        onRegister = {
        }
    )
}
