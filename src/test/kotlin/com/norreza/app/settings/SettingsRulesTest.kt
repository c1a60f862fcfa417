/*
 * Unit-checks the pure helpers behind the settings screens, with no app or server. They cover the
 * validation of a new tracker SIM number, the display form of a phone number and a session's
 * last-seen label. Each assertion is one case of a rule.
 */
package com.norreza.app.settings

import com.norreza.app.settings.presentation.ui.formatPhoneForDisplay
import com.norreza.app.settings.presentation.ui.formatSessionLastSeen
import com.norreza.app.settings.presentation.ui.isValidChangeDevicePhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Instant

/** The rules the settings screens rest on. */
class SettingsRulesTest {
    @Test
    fun aNewTrackerSimIsAMobileNumberThatIsNeitherTheUsersNorTheCurrentOne() {
        assertTrue(isValidChangeDevicePhone("09350000002", userPhone = "09120000000", currentPhone = "09350000001"))
        // Ten digits, one short of a mobile number.
        assertFalse(isValidChangeDevicePhone("0935000000", "09120000000", "09350000001"))
        assertFalse(isValidChangeDevicePhone("08350000002", "09120000000", "09350000001"))
        // The user's own number is rejected, and the next line rejects the SIM already in the
        // device.
        assertFalse(isValidChangeDevicePhone("09120000000", "09120000000", "09350000001"))
        assertFalse(isValidChangeDevicePhone("09350000001", "09120000000", "09350000001"))
        // An unknown user phone or current SIM leaves only the number check.
        assertTrue(isValidChangeDevicePhone("09120000000", userPhone = "", currentPhone = null))
        // A blank number shows as a dash.
        assertEquals("—", formatPhoneForDisplay(" "))
        assertEquals("09350000001", formatPhoneForDisplay("09350000001"))
    }

    @Test
    fun aSessionIsLastSeenOnItsJalaliDateAndTehranTime() {
        // 08:30:15 UTC is 12:00:15 in Tehran, 3:30 ahead, shown without seconds on 1 Farvardin
        // 1403. 20:29 UTC the day before is 23:59, the last minute of 1402/12/29, so one minute
        // later the date would turn.
        assertEquals("۱۴۰۳/۰۱/۰۱ - ۱۲:۰۰", formatSessionLastSeen(Instant.parse("2024-03-20T08:30:15Z")))
        assertEquals("۱۴۰۲/۱۲/۲۹ - ۲۳:۵۹", formatSessionLastSeen(Instant.parse("2024-03-19T20:29:00Z")))
    }
}
