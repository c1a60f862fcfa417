package com.norreza.app.firebase

import android.content.Intent
import com.norreza.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notification's link travels in its content intent and is read back when the tap starts the app. */
@RunWith(RobolectricTestRunner::class)
class PushIntentRulesTest : AppTest() {
    @Test
    fun theContentIntentCarriesTheLinkBackToTheLauncherActivity() {
        val app = RuntimeEnvironment.getApplication()
        val links = listOf(PushNotificationLink(PushNotificationLinkType.INTERNAL, "subscription_plans"),
            PushNotificationLink(PushNotificationLinkType.EXTERNAL, "https://example.com/a?b=c"))
        val intents = links.mapIndexed { id, link -> shadowOf(PushNotificationIntentFactory.createContentIntent(app, link, id)).savedIntent }
        intents.zip(links).forEach { (intent, link) ->
            assertEquals("com.norreza.app.MainActivity", intent.component?.className)
            assertEquals(link, PushNotificationIntentParser.parse(intent))
        }
        // Each notification keeps its own intent.
        assertNotEquals(PushNotificationIntentParser.parse(intents[0]), PushNotificationIntentParser.parse(intents[1]))
    }

    @Test
    fun readsThePayloadKeysTheSystemTrayHandsOnAndNothingElse() {
        // A message shown by the system while the app is in the background starts it with the payload as extras.
        assertEquals(PushNotificationLink(PushNotificationLinkType.INTERNAL, "map"),
            PushNotificationIntentParser.parse(Intent().putExtra("link_type", "internal").putExtra("link", "map")))
        assertEquals(PushNotificationLink(PushNotificationLinkType.INTERNAL, "settings"), PushNotificationIntentParser.parse(
            Intent().putExtra("push_link_type", "internal").putExtra("push_link_value", "settings").putExtra("link", "map")))
        listOf(null, Intent(), Intent().putExtra("link_type", "internal").putExtra("link", " "),
            Intent().putExtra("link_type", "web").putExtra("link", "map")).forEach { assertNull(PushNotificationIntentParser.parse(it)) }
    }
}
