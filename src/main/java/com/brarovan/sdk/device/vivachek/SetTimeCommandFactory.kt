/*
 * Builds the binary frame that sets a device clock. The date is formatted in the configured time
 * zone, packed into six bytes and given a fixed command header, then followed by the swapped
 * checksum digits and the closing marker. The formatter is created once per instance with
 * Locale.ROOT, so its output does not depend on the default locale.
 */
package com.brarovan.sdk.device.vivachek

import com.brarovan.sdk.internals.hexToByteArray
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SetTimeCommandFactory(timeZone: TimeZone = TimeZone.getDefault()) {

    private val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.ROOT).also {
        it.timeZone = timeZone
    }

    fun prepareSetTimeCommand(date: Date): ByteArray {
        val preSendBytes = currentTimeByteArray(date)
        // The checksum covers the command header plus the time bytes but excludes the 7B and 7D
        // markers.
        val crcBytes = Crc16Utils.crcBytes(rawCommand(preSendBytes))
        return protocolPrefix() +
                commandPrefix() +
                preSendBytes +
                Crc16Utils.crcSendBytes(crcBytes) +
                protocolSuffix()
    }

    /**
     * Each of the six two-digit decimal fields becomes one byte holding that numeric value. For
     * example, "59" becomes 0x3B, not the digits 5 and 9.
     */
    private fun currentTimeByteArray(date: Date) = formatTime(date)
            .chunked(2)
            .joinToString(separator = "") { intToHexStringUpperCase(it.toInt()) }
            .hexToByteArray()

    private fun formatTime(date: Date) = this.dateFormat.format(date)

    private fun intToHexStringUpperCase(integer: Int): String {
        return String.format("%02X", integer)
    }

    private fun rawCommand(currentTimeBytes: ByteArray): ByteArray {
        return commandPrefix() + currentTimeBytes
    }

    private fun commandPrefix() = "0110012044660006".hexToByteArray()

    private fun protocolPrefix() = "7B".hexToByteArray()
    private fun protocolSuffix() = "7D".hexToByteArray()

    companion object {
        // A two-digit year followed by month, day, hour, minute and second gives exactly twelve
        // digits, which split into six chunks.
        internal const val DATE_FORMAT = "yyMMddHHmmss"
    }
}
