/*
 * Reads a device's current date from a reply with a fixed prefix. The text between the prefix and
 * the last ten characters goes to a time parser built for the given time zone, and the resulting
 * Date is handed to the listener.
 */
package com.brarovan.sdk.device.vivachek.parsers

import com.brarovan.sdk.device.Parser
import java.util.Date
import java.util.TimeZone

internal class CurrentTimeParser(
        timeZone: TimeZone,
        private val listenerOwner: () -> ((Date) -> Unit)?) : Parser() {

    private val timeParser = VivaChekTimeParser(timeZone)

    override fun canParse(data: String)
            = data.startsWith(CURRENT_DATE_PREFIX)

    override fun parseActual(data: String) {
        // The listener is fetched on each message, so it can be set or cleared after construction.
        // When it is null, the reply is not parsed at all.
        listenerOwner.invoke()?.let {
            data
                    .substring(DATE_START_INDEX)
                    .dropLast(DATA_TAIL_LENGTH)
                    .let(::extractDate)
                    .let(it::invoke)
        }
    }

    private fun extractDate(data: String): Date {
        return timeParser.parseRegularTime(data)
    }

    companion object {
        private const val CURRENT_DATE_PREFIX = "7B0120011044AA0006"
        /**
         * The prefix is eighteen characters long, so the date text starts right after it.
         */
        private const val DATE_START_INDEX = CURRENT_DATE_PREFIX.length
        /**
         * The ten dropped tail characters are 8 of checksum and 2 of the 7D suffix.
         */
        private const val DATA_TAIL_LENGTH = 10
    }
}
