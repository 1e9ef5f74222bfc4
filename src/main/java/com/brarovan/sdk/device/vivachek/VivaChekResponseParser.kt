/*
 * Routes meter replies to the count, time and firmware parsers and forwards what they read to the
 * listener fields. The time zone only affects how meter times become dates.
 */
package com.brarovan.sdk.device.vivachek

import com.brarovan.sdk.device.vivachek.parsers.CountParser
import com.brarovan.sdk.device.vivachek.parsers.CurrentTimeParser
import com.brarovan.sdk.device.vivachek.parsers.FirmwareVersionParser
import java.util.Date
import java.util.TimeZone

/**
 * Hands each reply of the meter to the parser that can take it; the listeners are read at each
 * reply, and a null one drops what it would be told.
 */
class VivaChekResponseParser(timeZone: TimeZone = TimeZone.getDefault()) {

    var recordsCountListener: ((Int) -> Unit)? = null
    var currentTimeListener: ((Date) -> Unit)? = null
    var firmwareVersionListener: ((String) -> Unit)? = null

    /**
     * Order matters because any stops at the first parser that takes the reply, so one reply
     * reaches at most one listener.
     */
    private val parsers = listOf(
            CountParser { recordsCountListener?.invoke(it) },
            CurrentTimeParser(timeZone) { currentTimeListener },
            FirmwareVersionParser { firmwareVersionListener })

    /**
     * Tells whether a parser took the reply.
     */
    fun parse(data: String) = parsers.any { it.parse(data) }
}
