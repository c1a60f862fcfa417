/*
 * Unit-checks the pure logic behind the SMS alarm screen. It covers which alarm type a message
 * names, how the parser turns fields into labels, and how a sender is matched against the device's
 * SIM. Labels use Persian digits, and any field the parser cannot read comes back as the missing
 * value passed in.
 */
package com.norreza.app.sms

import com.norreza.app.map.data.model.LatLng
import com.norreza.app.sms.alarm.SmsAlarmType
import com.norreza.app.sms.alarm.utils.SmsAlarmMessageParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the alarm screen and the reply waiters rest on: alarm types, the message parser, sender matching. */
class SmsAlarmRulesTest {
    /**
     * A dash as the missing value keeps absent fields distinguishable in the assertions.
     */
    private fun parse(message: String) = SmsAlarmMessageParser.parse(message, missingValue = "-")

    @Test
    fun alarmTypeIsTheFirstDeclaredKeywordInAnyCase() {
        assertEquals(SmsAlarmType.DOOR, SmsAlarmType.fromMessage("DOOR ALARM!lat:1 long:2"))
        assertEquals(SmsAlarmType.ACC, SmsAlarmType.fromMessage("Acc Alarm"))
        assertEquals(SmsAlarmType.POWER, SmsAlarmType.fromMessage("power alarm"))
        assertEquals(SmsAlarmType.SENSOR, SmsAlarmType.fromMessage("Sensor alarm"))
        // The text names sensor first, yet DOOR wins, so the declared order of the types decides,
        // not the order in the message.
        assertEquals(SmsAlarmType.DOOR, SmsAlarmType.fromMessage("sensor alarm, door alarm"))
        // Without the word alarm a type name matches nothing, and alarm alone names no type.
        assertNull(SmsAlarmType.fromMessage("Door open"))
        assertNull(SmsAlarmType.fromMessage("alarm"))
    }

    @Test
    fun parserReadsPositionSpeedAndPersianDate() {
        val full = parse("Power alarm!lat:-35.5 long:51.25 speed:60.5 T:03/05/12 14:30")
        assertEquals(LatLng(-35.5, 51.25), full.latLng)
        assertEquals("-۳۵.۵ ، ۵۱.۲۵", full.coordinatesLabel)
        assertEquals("۶۰.۵ km/h", full.speedLabel)
        // The date is read as YY/MM/DD: 2003-05-12 is 22 Ordibehesht 1382.
        assertEquals("۱۳۸۲/۰۲/۲۲ ۱۴:۳۰", full.timeLabel)
        // New year's day of the Persian calendar and a whole speed.
        assertEquals("۱۴۰۴/۰۱/۰۱ ۰۹:۰۵", parse("T:25/03/21 09:05").timeLabel)
        assertEquals("۴۰ km/h", parse("SPEED: 40").speedLabel)
    }

    @Test
    fun parserGivesTheMissingValueForWhatIsAbsentOrInvalid() {
        // Latitude without longitude gives no position, a non-numeric speed gives no speed, and 30
        // February gives no date.
        val lone = parse("Door alarm! lat:35.7 speed:abc T:25/02/30 10:00")
        assertNull(lone.latLng)
        assertEquals("-", lone.coordinatesLabel)
        assertEquals("-", lone.speedLabel)
        assertEquals("-", lone.timeLabel)
        // The T tag must be upper case, unlike SPEED.
        assertEquals("-", parse("t:25/05/12 10:00").timeLabel)
    }

    @Test
    fun senderMatchesTheDeviceSimWhateverItsFormat() {
        // A country code, spaces and dashes on one side and a leading zero on the other still
        // match the same number.
        assertTrue(SmsPhoneMatcher.matches("+98 935-123 4567", "09351234567"))
        assertTrue(SmsPhoneMatcher.matches("989351234567", "0935 123 4567"))
        assertFalse(SmsPhoneMatcher.matches("+989351234567", "09351234568"))
        // normalize keeps only the digits, country code included.
        assertEquals("9812345", SmsPhoneMatcher.normalize("+98 12345"))
        assertEquals("4915112345678", SmsPhoneMatcher.normalize("+49 151 12345678"))
    }
}
