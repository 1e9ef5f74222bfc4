/*
 * Maps a firmware version string to one of four variants, each carrying two capability flags.
 */
package com.brarovan.sdk.device.vivachek.parsers

/**
 * Both flags default to false, so V12 and OTHER support neither feature, while V14 and GK_PLUS
 * support both.
 */
internal enum class Firmware(val supportsIncrementalLoad: Boolean = false,
                             val supportsAutoSwitchOffAfterSync: Boolean = false) {

    // firmware without supportsIncrementalLoad feature: SW2071490115A003 SW2072490115A003
    V12,
    // firmware with supportsIncrementalLoad feature
    V14(true, true),
    // firmware with supportsIncrementalLoad feature
    GK_PLUS(true, true),

    OTHER;

    companion object {

        /**
         * Matching is exact and case-sensitive, and any string not listed yields OTHER. Several
         * strings map to V14.
         */
        fun parse(firmwareVersion: String) = when (firmwareVersion) {
            "SW2072490115A003" -> V12
            "SW2072490115A007" -> V14
            "SW2071490118A002" -> GK_PLUS
            "SW2071490115A003" -> V12
            "SW2071144011A001" -> V14
            "SW2071490115A007" -> V14
            "SW2071490117A001" -> V14
            else -> OTHER
        }
    }
}
