/*
 * Extracts a record count from a device reply that starts with a fixed prefix. It passes the count
 * to the listener given at construction, but only after the reply passes
 * CommandUtils.isCommandCorrect.
 */
package com.brarovan.sdk.device.vivachek.parsers

import com.brarovan.sdk.device.Parser
import com.brarovan.sdk.internals.hexToInt

internal class CountParser(private val recordsCountListener: (Int) -> Unit) : Parser() {

    override fun canParse(data: String)
            = data.startsWith(RECORDS_NUMBER_PREFIX)

    override fun parseActual(data: String) {

        if(!CommandUtils.isCommandCorrect(data)) return

        // skips the trailing checksum and suffix
        val recordsNumber = data
                .substring(RECORDS_NUMBER_PREFIX.length + RECORDS_NUMBER_START_INDEX, data.length - 2 - 8)
                .hexToInt()
        // The count is read from character 18, past the 14-character prefix and four more
        // characters, up to ten characters before the end. A 32-character reply yields four hex
        // digits.
        recordsCountListener.invoke(recordsNumber)
    }

    companion object {
        private const val RECORDS_NUMBER_PREFIX = "7B01200110DBAA"
        private const val RECORDS_NUMBER_START_INDEX = 4
    }
}
