/*
 * Checks the exact bytes the command factories produce, and that a set-time command's time bytes
 * read back to the date they were made from.
 */
package com.brarovan.sdk.device.vivachek

import com.brarovan.sdk.device.vivachek.parsers.VivaChekTimeParser
import com.brarovan.sdk.internals.toHexString
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.test.Test
import kotlin.test.assertEquals

class CommandFactoriesTest {

    @Test
    fun latestRecordsCommandCarriesCountOrFallsBackToFixedRequest() {
        assertEquals("7B011001201655000203E80A0308087D", LatestRecordsCommandFactory.generateCommand(1000))
        // The no-argument call, -1 and 1001 all give one fixed request, while a count of 1000 is
        // carried in the command.
        listOf(LatestRecordsCommandFactory.generateCommand(),
                LatestRecordsCommandFactory.generateCommand(-1),
                LatestRecordsCommandFactory.generateCommand(1001)
        ).forEach { assertEquals("7B01100120DD550000030A060C7D", it) }
    }

    @Test
    fun setTimeCommandWritesTimeBytesThatReadBackToTheSameDate() {
        val utc = TimeZone.getTimeZone("UTC")
        // Month 11 is December because Calendar counts months from 0; clear drops milliseconds so
        // the two dates compare equal.
        val date = GregorianCalendar(utc).apply { clear(); set(2026, 11, 15, 16, 13, 45) }.time

        val command = SetTimeCommandFactory(utc).prepareSetTimeCommand(date)

        assertEquals("7B01100120446600061A0C0F100D2D0B0109077D", command.toHexString())
        // Bytes 9 to 14 of the command are its six time bytes.
        assertEquals(date, VivaChekTimeParser(utc).parseRegularTime(command.copyOfRange(9, 15).toHexString()))
    }
}
