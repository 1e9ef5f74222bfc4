/*
 * Extracts a firmware version from a device reply with a fixed prefix, decodes its hex characters
 * to text and passes the text to the current listener.
 */
package com.brarovan.sdk.device.vivachek.parsers

import com.brarovan.sdk.device.Parser
import com.brarovan.sdk.internals.hexToCharString

internal class FirmwareVersionParser(
        private val listenerOwner: () -> ((String) -> Unit)?
) : Parser() {

    override fun canParse(data: String)
            = data.startsWith(FIRMWARE_VERSION_PREFIX)

    override fun parseActual(data: String) {
        // An incorrect reply returns before the listener is even looked up.
        if(!CommandUtils.isCommandCorrect(data)) return

        // skips the trailing checksum and suffix
        val firmwareVersion = data
                .substring(FIRMWARE_VERSION_PREFIX.length + FIRMWARE_VERSION_START_INDEX, data.length - 2 - 8)

        // The version text starts at character 18, past the 14-character prefix and four more
        // characters, and stops ten characters before the end. A null listener discards it.
        listenerOwner.invoke()?.invoke(firmwareVersion.hexToCharString())
    }

    companion object {
        private const val FIRMWARE_VERSION_PREFIX = "7B0120011066AA"
        private const val FIRMWARE_VERSION_START_INDEX = 4
    }
}
