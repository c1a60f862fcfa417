package com.norreza.app.map

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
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
import stubs.StubServers

@RunWith(RobolectricTestRunner::class)
class MapExploreTest : AppTest() {
    @Test
    fun explore() {
        val user = registerStubUser()
        addStubDevice(user, name = "Peugeot", uniqueId = "111222333444555")
        StubServers.current().state.reportPosition("111222333444555", 35.70, 51.40, speed = 10.0)
        storeLogin(user)
        launchApp().use {
            waitForText("نقشه")
            compose.onNode(hasText("نقشه", substring = true) and hasClickAction()).performClick()
            compose.waitForIdle()
            Thread.sleep(3000)
            compose.waitForIdle()
            val roots = compose.onAllNodes(isRoot())
            for (i in 0 until roots.fetchSemanticsNodes().size) println(roots[i].printToString(Int.MAX_VALUE))
        }
    }
}
