/*
 * Builds the hex-string command that asks a device for its latest records, framed by 7B and 7D
 * with a checksum over the inner command.
 */
package com.brarovan.sdk.device.vivachek

import com.brarovan.sdk.internals.hexToByteArray
import com.brarovan.sdk.internals.toHexString

object LatestRecordsCommandFactory {

    private const val MAX_RECORDS_COUNT = 1000
    private const val COMMAND_PREFIX = "0110012016550002"

    fun generateCommand(numberOfRecords: Int = -1): String {
        // A negative count, including the default, or a count above 1000 returns a fixed prebuilt
        // frame instead.
        if (numberOfRecords < 0 || numberOfRecords > MAX_RECORDS_COUNT) {
            return "7B01100120DD550000030A060C7D"
        }

        // Counts up to 1000 fit in four lowercase hex digits; for example, 10 gives "000a". The
        // checksum covers only the prefix and count, not the 7B and 7D markers.
        return "%04x".format(numberOfRecords).let {
            val commandBytes = "$COMMAND_PREFIX$it".hexToByteArray()
            ("7B".hexToByteArray() +
                    commandBytes +
                    Crc16Utils.crcSendBytes(Crc16Utils.crcBytes(commandBytes)) +
                    "7D".hexToByteArray()
            ).toHexString()
        }
    }
}
