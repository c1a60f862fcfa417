package com.norreza.app.settings

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.norreza.app.AppTest
import com.norreza.app.data.token.TokenManager
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

internal fun AppTest.button(text: String) = compose.onNode(hasText(text, substring = true) and hasClickAction())

/**
 * Opens the settings tab once the session's start has fetched the Traccar token (as a user's first tap would
 * come after it); the tab's first visit offers biometric unlock once, declined here unless [declineOffer] is false.
 */
internal fun AppTest.openSettings(declineOffer: Boolean = true) {
    val tokens = GlobalContext.get().get<TokenManager>()
    compose.waitUntil(10_000) { compose.waitForIdle(); runBlocking { tokens.hasValidTraccarToken() } }
    compose.onNode(hasText("تنظیمات", substring = true) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
        .performClick()
    waitForText("خروج از حساب")
    if (declineOffer) {
        waitForText("ورود با اثر انگشت")
        button("انصراف").performClick()
    }
}

/** A row of the settings list, scrolled into view. */
internal fun AppTest.settingsRow(text: String): SemanticsNodeInteraction {
    compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        .onFirst().performScrollToNode(hasText(text, substring = true))
    return button(text)
}

/** The switch of the row titled [text]. */
internal fun AppTest.switchOf(text: String) = compose.onNode(isToggleable() and hasParent(hasText(text, substring = true)))

internal fun AppTest.waitForSwitch(text: String, on: Boolean) = compose.waitUntil(10_000) {
    compose.onAllNodes(isToggleable() and hasParent(hasText(text, substring = true))).fetchSemanticsNodes()
        .singleOrNull()?.config?.getOrNull(SemanticsProperties.ToggleableState) == if (on) ToggleableState.On else ToggleableState.Off
}
