/*
 * A Robolectric test of the status report for the selected device. The device is marked
 * initialised with MOVEMENT_ALARM active and given one fix at a fixed UTC time. The report opens
 * from the second-to-last top-bar icon, and valueOf reads each row by matching nodes on the
 * label's vertical position. The checks cover the name, IMEI, coordinates, the Tehran date and
 * time and both alarm states.
 */
package com.norreza.app.report

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.norreza.app.AppTest
import com.norreza.app.addStubDevice
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import com.norreza.app.stubCall
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import java.time.Instant

/** The status report of the selected device, opened from the home top bar. */
@RunWith(RobolectricTestRunner::class)
class ReportTest : AppTest() {
    /** The top bar's icon buttons (menu, [G], report, notifications), from the start edge. */
    private fun topBarIcons() = compose.onAllNodes(hasClickAction() and SemanticsMatcher("an icon in the top bar") {
        SemanticsProperties.Text !in it.config && it.boundsInRoot.bottom <= it.layoutInfo.density.density * 64
    }).fetchSemanticsNodes().sortedBy { it.boundsInRoot.left }

    /** The value shown on the row of [label]. */
    private fun valueOf(label: String): String {
        // Scrolls the label into view first, since rows off screen cannot be matched by position.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(label, substring = true))
        val top = compose.onNode(hasText(label, substring = true)).fetchSemanticsNode().boundsInRoot.top
        // Every text node on the same top edge counts as the row. Dropping any text that begins
        // the label leaves the value, and single fails unless exactly one remains.
        return compose.onAllNodes(SemanticsMatcher("the value beside $label") { it.boundsInRoot.top == top }).fetchSemanticsNodes()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.trim() }.single { !label.startsWith(it) }
    }

    @Test
    fun showsTheSelectedDevicesNameImeiPositionTehranTimeAndAlarmStates() {
        val user = registerStubUser()
        val uniqueId = "86123456789" + (1000..9999).random()
        val id = addStubDevice(user, name = "Peugeot", uniqueId = uniqueId)
        stubCall("POST", "devices/$id/init-complete", token = user.token)
        stubCall("PUT", "devices/$id/command-state", buildJsonObject {
            putJsonObject("activeCommands") { put("MOVEMENT_ALARM", true) }
        }, user.token)
        // 08:30:15 UTC plus Tehran's 3:30 offset is 12:00:15 on 1403/01/01.
        StubServers.current().state.reportPosition(uniqueId, 35.6961, 51.4231, fixTime = Instant.parse("2024-03-20T08:30:15Z"))
        storeLogin(user)
        launchApp().use {
            // Waits until the report icon, second from the end, is enabled.
            compose.waitUntil(10_000) { topBarIcons().size >= 3 && SemanticsProperties.Disabled !in topBarIcons().let { it[it.size - 2] }.config }
            val report = topBarIcons().let { it[it.size - 2] }.id
            compose.onNode(SemanticsMatcher("the report icon") { it.id == report }).performClick()
            // The Tehran time of the fix shows that the report has loaded.
            waitForText("۱۲:۰۰:۱۵")
            assertEquals("Peugeot", valueOf("نام خودرو"))
            assertEquals(uniqueId, valueOf("IMEI"))
            // Coordinates show five decimals, so 35.6961 reads 35.69610.
            assertEquals("۳۵.۶۹۶۱۰، ۵۱.۴۲۳۱۰", valueOf("مختصات"))
            assertEquals("۱۴۰۳/۰۱/۰۱", valueOf("تاریخ موقعیت GPS"))
            assertEquals("فعال", valueOf("هشدار حرکت"))
            // The speed alarm is not among the active commands, so it shows as inactive.
            assertEquals("غیرفعال", valueOf("هشدار سرعت"))
        }
    }
}
