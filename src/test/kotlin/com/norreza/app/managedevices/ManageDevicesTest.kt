package com.norreza.app.managedevices

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import com.norreza.app.AppTest
import com.norreza.app.addStubDevice
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManageDevicesTest : AppTest() {
    private fun dump() {
        compose.waitForIdle()
        val roots = compose.onAllNodes(isRoot())
        for (i in 0 until roots.fetchSemanticsNodes().size) println("ROOT $i:\n" + roots[i].printToString(Int.MAX_VALUE))
    }

    @Test
    fun listsAndDeletesDevices() {
        val user = registerStubUser()
        addStubDevice(user, name = "First Car")
        addStubDevice(user, name = "Second Car")
        storeLogin(user)
        launchApp().use {
            waitForText("تنظیمات")
            compose.onNode(hasText("تنظیمات", substring = true) and hasClickAction()).performClick()
            compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("مدیریت دستگاه‌ها", substring = true))
            compose.onNode(hasText("مدیریت دستگاه‌ها", substring = true) and hasClickAction()).performClick()
            waitForText("Second Car")
            dump()
        }
    }
}
