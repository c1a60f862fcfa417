package com.norreza.app.settings

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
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
class ScratchTest : AppTest() {
    @Test
    fun scratch() {
        val user = registerStubUser()
        addStubDevice(user, name = "MyCar")
        storeLogin(user)
        launchApp().use {
            waitForText("تنظیمات")
            compose.onNode(hasText("تنظیمات", substring = true) and hasClickAction()).performClick()
            Thread.sleep(3000)
            compose.waitForIdle()
            val roots = compose.onAllNodes(isRoot())
            for (i in 0 until roots.fetchSemanticsNodes().size) println("ROOT $i\n" + roots[i].printToString(Int.MAX_VALUE))
        }
    }
}
