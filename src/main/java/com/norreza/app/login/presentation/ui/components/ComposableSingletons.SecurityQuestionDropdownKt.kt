/*
 * Holds a composable lambda that stacks two SecurityQuestionDropdown instances in a padded column
 * spaced 8.dp apart, so the selected and unselected states render together; both click handlers
 * are empty lambdas.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val securityQuestionDropdownContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SecurityQuestionDropdown(
            selectedQuestion = "نام اولین مدرسه شما چیست؟",
            label = "سوال امنیتی اول",
            placeholder = "انتخاب کنید",
            onClick = {},
        )
        // Passing null for selectedQuestion gives the unselected case, with the same placeholder
        // as the first dropdown.
        SecurityQuestionDropdown(
            selectedQuestion = null,
            label = "سوال امنیتی دوم",
            placeholder = "انتخاب کنید",
            onClick = {},
        )
    }
}
