package com.norreza.app.home

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the drawer shows the user and the device list, switches device (dashboard and widget follow) and adds one. */
@RunWith(RobolectricTestRunner::class)
class HomeDrawerTest : AppTest() {
    @Test
    fun drawerSwitchesTheSelectedDeviceAndOpensAddDevice() {
        val user = registerStubUser()
        addReportingDevice(user, "First Car")
        val second = addReportingDevice(user, "Second Car")
        storeLogin(user)
        skipFirstRunPrompts()
        launchApp().use {
            waitForShown("First Car", 30_000)
            compose.onAllNodes(topBarButton)[0].performClick()
            waitForText("Test User")
            waitForText(user.phone)
            // The drawer slides in: its row is clickable once it is on the screen.
            waitFor { runCatching { onShown(hasText("Second Car") and hasClickAction()) }.isSuccess }
            onShown(hasText("Second Car") and hasClickAction()).performClick()

            waitFor { compose.onAllNodes(hasText("First Car")).fetchSemanticsNodes().isEmpty() }
            waitForShown("Second Car")
            waitFor { widgetSnapshot()?.get("deviceName")?.jsonPrimitive?.content == "Second Car" }
            assertEquals(second, runBlocking { preferences().getSelectedDeviceId() })

            compose.onAllNodes(topBarButton)[0].performClick()
            onShown(hasText("افزودن دستگاه", substring = true) and hasClickAction()).performClick()
            waitForText("مدیریت دستگاه‌ها")
        }
        // After a restart the home opens on the device chosen last.
        launchApp().use { waitForShown("Second Car", 30_000) }
    }
}
