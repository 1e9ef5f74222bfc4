/*
 * Turns a meter reply's six time bytes into a Date using the set-time factory's own pattern, so
 * written times read back unchanged.
 */
package com.brarovan.sdk.device.vivachek.parsers

import com.brarovan.sdk.device.vivachek.SetTimeCommandFactory
import com.brarovan.sdk.internals.hexToByteArray
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the meter's six time bytes, each the value of one two-digit field of yyMMddHHmmss.
 */
internal class VivaChekTimeParser(timeZone: TimeZone) {

    private val dateFormat = SimpleDateFormat(SetTimeCommandFactory.DATE_FORMAT, Locale.ROOT).also {
        it.timeZone = timeZone
    }

    /**
     * Each byte prints as its decimal value in two digits, so hex 17 gives 23, and the twelve
     * digits are then parsed in the given zone.
     */
    fun parseRegularTime(data: String): Date = data
            .hexToByteArray()
            .joinToString(separator = "") { "%02d".format(it.toInt()) }
            .let(dateFormat::parse)
}
