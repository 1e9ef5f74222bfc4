/*
 * Truncates doubles through BigDecimal, so the cut falls on decimal digits; negatives go toward
 * zero, so -4.167 gives -4.16.
 */
package com.brarovan.sdk.device.common

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {

    private const val DECIMAL_PLACES = 2

    /**
     * Keeps two decimal places and drops the rest, in decimal: 4.167 gives 4.16.
     */
    fun roundDown(value: Double) = BigDecimal.valueOf(value)
            .setScale(DECIMAL_PLACES, RoundingMode.DOWN)
            .toDouble()
}
