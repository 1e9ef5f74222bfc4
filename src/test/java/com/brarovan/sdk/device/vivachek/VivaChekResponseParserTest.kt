/*
 * Feeds sample replies through a VivaChekResponseParser and records what reaches each listener,
 * covering checksum failures and replies that no parser takes.
 */
package com.brarovan.sdk.device.vivachek

import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class VivaChekResponseParserTest {

    /**
     * An offset other than UTC, so reading times in the wrong zone would shift them by an hour.
     */
    private val timeZone = TimeZone.getTimeZone("GMT+01:00")
    private val responseParser = VivaChekResponseParser(timeZone)

    @Test
    fun countReplyReachesListenerUnlessChecksumFails() {
        val counts = mutableListOf<Int>()
        responseParser.recordsCountListener = { counts += it }

        assertTrue(responseParser.parse("7B01200110DBAA00020159000209077D"))
        // Differs only in the last checksum character: the reply is still taken, so parse returns
        // true, but the count is dropped.
        assertTrue(responseParser.parse("7B01200110DBAA00020159000209087D"))
        assertEquals(listOf(345), counts)
    }

    @Test
    fun currentTimeReplyIsReadInGivenTimeZone() {
        var time: Date? = null
        responseParser.currentTimeListener = { time = it }

        assertTrue(responseParser.parse("7B0120011044AA00061A0C0F100D2D000A06027D"))
        // Built in the parser's zone, so equality shows the meter time was read in that zone.
        val expected = GregorianCalendar(timeZone).apply { clear(); set(2026, 11, 15, 16, 13, 45) }.time
        assertEquals(expected, time)
    }

    @Test
    fun firmwareVersionReplyReachesListenerUnlessChecksumFails() {
        val versions = mutableListOf<String>()
        responseParser.firmwareVersionListener = { versions += it }

        responseParser.parse("7B0120011066AA00105357323037313439303131384130303206050C057D")
        // Another bad checksum, so only the first version is recorded.
        responseParser.parse("7B0120011066AA00105357323037313439303131384130303206050C067D")
        assertEquals(listOf("SW2071490118A002"), versions)
    }

    @Test
    fun replyNoParserTakesReturnsFalse() {
        assertFalse(responseParser.parse("7B0120011099AA00007D"))
    }
}
