package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

internal val registrationStep4SheetPreviewContent = @Composable {
    // Every callback is a no-op, so the preview stays static and the field values never update.
    RegistrationStep4Sheet(
        titleText = "نام اولین مدرسه شما چیست؟",
        subtitleText = null,
        schoolValue = "دبستان شهید رجایی",
        confirmedSchool = "",
        onBackClick = {
        },
        onSearchSchoolClick = {
        },
        onSchoolChange = {
        },
        onSuggestOneWord = {
        },
        onSchoolInfoHelpClick = {
        }
    )
}
