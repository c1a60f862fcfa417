package com.norreza.app.home

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the bottom tabs switch the pages; with a device the top bar's report and notifications work, with the unread badge. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest : AppTest() {
    @Test
    fun tabsSwitchPagesAndTheTopBarFollowsTheDevice() {
        val user = registerStubUser()
        addReportingDevice(user, "Tab Car")
        storeLogin(user)
        skipFirstRunPrompts()
        launchApp().use { scenario ->
            waitForShown("Tab Car", 30_000)
            compose.onAllNodes(topBarButton and isNotEnabled()).assertCountEquals(0)

            for ((label, page) in listOf("آموزش" to "آموزش‌ها", "دستورات" to "دریافت موقعیت فعلی", "نقشه" to "مسیریابی تا ماشین",
                "تنظیمات" to "مدیریت دستگاه‌ها", "خانه" to "Tab Car")) {
                compose.onNode(tab(label)).performClick()
                waitForShown(page)
            }

            // A device event marks the notifications unread; the badge shows until they are opened.
            val viewModel = scenario.homeViewModel()
            runBlocking { preferences().setLatestNotificationTime(System.currentTimeMillis()) }
            waitFor { viewModel.uiModel.value.hasUnreadNotifications }
            compose.onAllNodes(topBarButton).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
            waitFor { compose.onAllNodes(tab("خانه")).fetchSemanticsNodes().isEmpty() && !viewModel.uiModel.value.hasUnreadNotifications }
        }
    }
}
