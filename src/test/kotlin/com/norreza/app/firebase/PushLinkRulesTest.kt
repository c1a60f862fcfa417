package com.norreza.app.firebase

import com.norreza.app.screenmessage.presentation.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.StubData
import kotlinx.serialization.json.jsonPrimitive

/** The rules a push payload's link and an in-app route key are read by. */
class PushLinkRulesTest {
    @Test
    fun readsALinkOnlyFromAKnownTypeAndANonBlankValue() {
        assertEquals(PushNotificationLink(PushNotificationLinkType.INTERNAL, "notifications"),
            PushNotificationLink.fromData(mapOf("link_type" to "internal", "link" to "  notifications ")))
        assertEquals(PushNotificationLink(PushNotificationLinkType.EXTERNAL, "https://example.com"),
            PushNotificationLink.fromData(mapOf("link_type" to "external", "link" to "https://example.com")))
        listOf(emptyMap(), mapOf("link" to "notifications"), mapOf("link_type" to "internal"),
            mapOf("link_type" to "internal", "link" to "   "), mapOf("link_type" to "Internal", "link" to "notifications"),
            mapOf("link_type" to "deeplink", "link" to "notifications"),
        ).forEach { assertNull(it.toString(), PushNotificationLink.fromData(it)) }
    }

    @Test
    fun routeKeysNameEachDestinationExactlyAsTheServerAndScreensDo() {
        AppDeepLink.entries.forEach { assertEquals(it, AppDeepLink.fromRouteKey(it.routeKey)) }
        listOf("", "Notifications", "subscription-plans", "unknown").forEach { assertNull(AppDeepLink.fromRouteKey(it)) }
        // The tabs a screen message is shown on are destinations of the same name.
        AppScreen.entries.forEach { assertEquals(it.name, AppDeepLink.fromRouteKey(it.routeKey)?.name) }
        // Every internal link the server's messages carry names a destination.
        StubData.load(null).list("screenMessages").filter { it["link_type"]?.jsonPrimitive?.content == "internal" }
            .forEach { assertEquals(true, AppDeepLink.fromRouteKey(it.getValue("link_value").jsonPrimitive.content) != null) }
    }
}
