package com.norreza.app.screenmessage

import android.app.Application
import com.norreza.app.common.Either
import com.norreza.app.firebase.AppDeepLink
import com.norreza.app.firebase.ExternalUrlOpener
import com.norreza.app.screenmessage.data.model.ScreenMessageData
import com.norreza.app.screenmessage.data.repository.ScreenMessageRepository
import com.norreza.app.screenmessage.presentation.AppScreen
import com.norreza.app.screenmessage.presentation.ScreenMessageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric (without the app) for the main dispatcher the view models run on: touching it on the plain JVM
// breaks android.os.Build for the Robolectric tests that follow in the same JVM.
/** Where a screen message's action leads: an external link, an in-app route, or nowhere; the message is dismissed either way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenMessageRulesTest {
    private class FakeRepository(val message: ScreenMessageData) : ScreenMessageRepository {
        val dismissed = mutableListOf<Long>()
        override suspend fun getPendingMessages() = Either.Success(listOf(message).filter { it.id !in dismissed })
        override suspend fun markDismissed(id: Long) { dismissed += id }
    }

    private class Outcome(val route: AppDeepLink?, val opened: List<String>)

    private fun act(linkType: String?, linkValue: String?): Outcome {
        val repository = FakeRepository(ScreenMessageData(7, "settings", "Title", "Text", "text", null, "Go", linkType, linkValue))
        val opened = mutableListOf<String>()
        val viewModel = ScreenMessageViewModel(repository, object : ExternalUrlOpener { override fun open(url: String) { opened += url } })
        viewModel.fetchMessages()
        viewModel.onScreenChanged(AppScreen.SETTINGS)
        viewModel.onActionClick()
        assertEquals(listOf(7L), repository.dismissed)
        assertNull(viewModel.uiModel.value.activeMessage)
        return Outcome(viewModel.pendingInternalDeepLinkFlow.value, opened)
    }

    @Test
    fun actionOpensItsLinkOrItsRouteAndDismissesTheMessage() {
        act("internal", "subscription_plans").let { assertEquals(AppDeepLink.SUBSCRIPTION_PLANS, it.route); assertEquals(emptyList<String>(), it.opened) }
        act("external", "https://example.com/offer").let { assertNull(it.route); assertEquals(listOf("https://example.com/offer"), it.opened) }
        // An unknown route or link type leads nowhere.
        listOf(act("internal", "nowhere"), act("Internal", "subscription_plans"), act(null, null))
            .forEach { assertNull(it.route); assertEquals(emptyList<String>(), it.opened) }
    }
}
