/*
 * Converts between hex text and the bytes and numbers that the meter parsers read and the command
 * code writes.
 */
package com.brarovan.sdk.internals

/**
 * Hex helpers for the meter's frames; each two hex characters are one byte.
 */
internal fun String.hexToByteArray() = chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()

/**
 * The value of the first byte: "0A" gives 10.
 */
internal fun String.hexToFirstInt() = substring(0, 2).toInt(16)

internal fun String.hexToInt() = toInt(16)

/**
 * The bytes read as ASCII text: "5357" gives "SW".
 */
internal fun String.hexToCharString() = String(hexToByteArray(), Charsets.US_ASCII)

/**
 * Writes uppercase hex with two digits per byte, so byte -1 gives FF.
 */
internal fun ByteArray.toHexString() = joinToString(separator = "") { "%02X".format(it) }
