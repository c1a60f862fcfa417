package com.norreza.app.commands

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
import stubs.StubServers

@RunWith(RobolectricTestRunner::class)
class CommandsExploreTest : AppTest() {
    @Test
    fun explore() {
        val user = registerStubUser()
        val uniqueId = "123456789012345"
        addStubDevice(user, name = "Car", uniqueId = uniqueId)
        StubServers.current().state.reportPosition(uniqueId, 35.7, 51.4)
        storeLogin(user)
        launchApp().use {
            waitForText("دستورات")
            compose.onNode(hasText("دستورات", substring = true) and hasClickAction()).performClick()
            Thread.sleep(3000)
            compose.waitForIdle()
            val roots = compose.onAllNodes(isRoot())
            for (i in 0 until roots.fetchSemanticsNodes().size) println(roots[i].printToString(Int.MAX_VALUE))
        }
    }
}
