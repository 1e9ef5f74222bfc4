/*
 * Computes a 16-bit table-driven checksum over command bytes and reshapes it into the byte layout
 * that outgoing command frames append. calculateCrc16 produces the integer, crcBytes splits its
 * four hex digits into four bytes, and crcSendBytes swaps the two digit pairs. Callers chain these
 * three steps in that order.
 */
package com.brarovan.sdk.device.vivachek

import com.brarovan.sdk.internals.hexToByteArray
import com.brarovan.sdk.internals.hexToFirstInt

internal object Crc16Utils {

    private const val HIGH_BYTES = "00C1814001C0804101C0804100C1814001C0804100C1814000C1814001C0804101C0804100C1814000C1814001C0804100C1814001C0804101C0804100C1814001C0804100C1814000C1814001C0804100C1814001C0804101C0804100C1814000C1814001C0804101C0804100C1814001C0804100C1814000C1814001C0804101C0804100C1814000C1814001C0804100C1814001C0804101C0804100C1814000C1814001C0804101C0804100C1814001C0804100C1814000C1814001C0804100C1814001C0804101C0804100C1814001C0804100C1814000C1814001C0804101C0804100C1814000C1814001C0804100C1814001C0804101C0804100C18140"
    private const val LOW_BYTES = "00C0C101C30302C2C60607C705C5C404CC0C0DCD0FCFCE0E0ACACB0BC90908C8D81819D91BDBDA1A1EDEDF1FDD1D1CDC14D4D515D71716D6D21213D311D1D010F03031F133F3F23236F6F737F53534F43CFCFD3DFF3F3EFEFA3A3BFB39F9F83828E8E929EB2B2AEAEE2E2FEF2DEDEC2CE42425E527E7E62622E2E323E12120E0A06061A163A3A26266A6A767A56564A46CACAD6DAF6F6EAEAA6A6BAB69A9A86878B8B979BB7B7ABABE7E7FBF7DBDBC7CB47475B577B7B67672B2B373B17170B0509091519353529296565797559594549C5C5D9D5F9F9E5E5A9A9B5B99595898884849894B8B8A4A4E8E8F4F8D4D4C8C44848545874746868242438341818040"

    /**
     * Both tables are read only at indexes 0 to 255, since each index is the masked low register
     * xor one input byte.
     */
    private val CRC_16_TAB_HIGH = HIGH_BYTES.hexToByteArray()
    private val CRC_16_TAB_LOW = LOW_BYTES.hexToByteArray()

    fun calculateCrc16(bytes: ByteArray): Int {

        // Both halves of the register start at 0xFF.
        var crcHigh = 0xFF
        var crcLow = 0xFF

        for (byte in bytes) {
            // Byte.toInt() sign-extends, so the mask keeps the index within 0..255. Table bytes
            // are signed too, so the registers can hold negative values until the masks at the
            // end.
            val i = (crcLow xor byte.toInt()) and 0xFF
            crcLow = (crcHigh xor CRC_16_TAB_HIGH[i].toInt())
            crcHigh = CRC_16_TAB_LOW[i].toInt()

        }

        // This parses as (crcHigh and 0xff) shl 8, which puts the high register in bits 8 to 15.
        crcHigh = crcHigh and 0xff shl 8
        crcLow = crcLow and 0xff

        return crcHigh or crcLow
    }

    internal fun crcBytes(cmdData: ByteArray): ByteArray {
        // Example: a CRC of 0x1A2B formats as "1A2B". Each digit then becomes the string "01",
        // "0A", "02" or "0B", giving four bytes, one per hex digit.
        return "%04X".format(calculateCrc16(cmdData))
                .toCharArray()
                .map { "0$it".hexToFirstInt().toByte() }
                .toByteArray()
    }

    internal fun crcSendBytes(crcBytes: ByteArray): ByteArray {
        // Reverses the order of two-element chunks, so [01,0A,02,0B] becomes [02,0B,01,0A]. An
        // odd-length input would move its single trailing byte to the front.
        return crcBytes.toList().chunked(2).reversed().flatten().toByteArray()
    }
}
