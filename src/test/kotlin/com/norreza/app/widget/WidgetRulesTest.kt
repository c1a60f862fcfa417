/*
 * Checks two widget rules against the app's string resources: the last-update label's minute and
 * hour boundaries, and which command variant and success toast each toggle state maps to.
 */
package com.norreza.app.widget

import com.norreza.app.AppTest
import com.norreza.app.app.R
import com.norreza.app.commands.data.domain.CommandVariantKeys
import com.norreza.app.commands.presentation.CommandFeedbackKind
import com.norreza.app.commands.presentation.CommandStubFeedback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies a real application, so the formatter and the toast mapping resolve actual
 * strings and resource ids.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest : AppTest() {
    @Test
    fun lastUpdateReadsInWholeMinutesThenWholeHours() {
        val app = RuntimeEnvironment.getApplication()
        // The current time is read once, and every label below is computed relative to it.
        val now = System.currentTimeMillis()
        // The extra second puts each time just past a whole minute. label(59) is 59 m 1 s and
        // still reads 59 minutes, while label(60) crosses into hours.
        fun label(agoMinutes: Long) = WidgetRelativeTimeFormatter.formatLastUpdate(app, now - agoMinutes * 60_000L - 1_000L)
        // A zero timestamp gives no label at all.
        assertNull(WidgetRelativeTimeFormatter.formatLastUpdate(app, 0L))
        // A time ten minutes in the future reads as "just now" rather than as a negative age.
        assertEquals("به‌روزرسانی: همین الان", WidgetRelativeTimeFormatter.formatLastUpdate(app, now + 600_000L))
        assertEquals("به‌روزرسانی: همین الان", label(0))
        assertEquals("به‌روزرسانی: 59 دقیقه پیش", label(59))
        assertEquals("به‌روزرسانی: 1 ساعت پیش", label(60))
        // 150 minutes is 2.5 hours and reads as 2, so the hours are not rounded up.
        assertEquals("به‌روزرسانی: 2 ساعت پیش", label(150))
    }

    /** A toggle sends the opposite of the stored state: its variant, and the toast its success shows. */
    @Test
    fun toggleSendsTheOppositeVariantWithItsToast() {
        // TRACK_MODE has its own variant names (listen, tracker), while ACC_ALERT uses on and off.
        assertEquals("listen", CommandVariantKeys.forToggle("TRACK_MODE", true))
        assertEquals("tracker", CommandVariantKeys.forToggle("TRACK_MODE", false))
        assertEquals("on", CommandVariantKeys.forToggle("ACC_ALERT", true))
        assertEquals("off", CommandVariantKeys.forToggle("ACC_ALERT", false))
        // One case compares the feedback kind itself; the others compare the string resource that
        // toToastStringRes maps the kind to.
        assertEquals(CommandFeedbackKind.TRACK_MODE_ENABLED, CommandStubFeedback.feedbackForToggle("TRACK_MODE", true))
        assertEquals(R.string.toast_success_track_mode_disabled, CommandStubFeedback.feedbackForToggle("TRACK_MODE", false).toToastStringRes())
        assertEquals(R.string.toast_success_acc_enabled, CommandStubFeedback.feedbackForToggle("ACC_ALERT", true).toToastStringRes())
        assertEquals(R.string.toast_success_acc_disabled, CommandStubFeedback.feedbackForToggle("ACC_ALERT", false).toToastStringRes())
    }
}
