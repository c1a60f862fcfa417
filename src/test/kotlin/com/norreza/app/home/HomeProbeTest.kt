package com.norreza.app.home

import androidx.compose.ui.test.isRoot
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
class HomeProbeTest : AppTest() {
    @Test
    fun probe() {
        val user = registerStubUser()
        addStubDevice(user, name = "Probe Car")
        storeLogin(user)
        launchApp().use {
            waitForText("تنظیمات")
            Thread.sleep(3000)
            compose.waitForIdle()
            val roots = compose.onAllNodes(isRoot())
            for (i in 0 until roots.fetchSemanticsNodes().size) println("ROOT $i:\n" + roots[i].printToString(Int.MAX_VALUE))
        }
    }
}
