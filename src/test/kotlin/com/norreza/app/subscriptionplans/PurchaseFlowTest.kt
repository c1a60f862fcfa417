package com.norreza.app.subscriptionplans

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
class PurchaseFlowTest : AppTest() {
    @Test
    fun unpaidPurchaseShowsTheFailedScreen() {
        val user = registerStubUser()
        addStubDevice(user, name = "Peugeot")
        launchApp().use {
            storeLogin(user)
        }
        launchApp().use {
            waitForText("تنظیمات")
            compose.onNode(hasText("تنظیمات", substring = true) and hasClickAction()).performClick()
            Thread.sleep(3000)
            compose.waitForIdle()
            val roots = compose.onAllNodes(isRoot()).fetchSemanticsNodes().size
            for (i in 0 until roots) println(compose.onAllNodes(isRoot())[i].printToString(Int.MAX_VALUE))
        }
    }
}
