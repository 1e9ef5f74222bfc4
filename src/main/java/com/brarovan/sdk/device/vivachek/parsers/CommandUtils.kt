/*
 * Checks a meter frame by recomputing its checksum from the body and comparing the result, as hex
 * text, with the checksum in the frame.
 */
package com.brarovan.sdk.device.vivachek.parsers

import com.brarovan.sdk.device.vivachek.Crc16Utils
import com.brarovan.sdk.internals.hexToByteArray
import com.brarovan.sdk.internals.toHexString

internal object CommandUtils {

    private const val FRAME_TAIL_LENGTH = 10

    /**
     * A command is 7B, a body, 8 hex characters of checksum and 7D; it is correct when the checksum
     * is the one the command factories write for the body.
     */
    fun isCommandCorrect(data: String): Boolean {
        // For a 28-character frame crcStart is 18, so the body is characters 2 to 17 and the
        // checksum is characters 18 to 25.
        val crcStart = data.length - FRAME_TAIL_LENGTH
        val bodyBytes = data.substring(2, crcStart).hexToByteArray()
        // The computed checksum is uppercase hex, so a lowercase checksum in the frame never
        // matches.
        return Crc16Utils.crcSendBytes(Crc16Utils.crcBytes(bodyBytes)).toHexString() ==
                data.substring(crcStart, data.length - 2)
    }
}
