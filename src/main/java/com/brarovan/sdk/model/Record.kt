/*
 * Holds one meter reading and converts its value between units on request.
 */
package com.brarovan.sdk.model

import java.util.Date

/**
 * A reading of the meter; a GKI has no [unit].
 */
data class Record(
        val value: Double,
        val sampleType: SampleType,
        val unit: VolumeUnit?,
        val date: Date?,
        val prandialType: PrandialType?) {

    /**
     * The value, unrounded, in [volumeUnit].
     */
    fun getPreciseValue(volumeUnit: VolumeUnit) = when (unit) {
        null, volumeUnit -> value
        // From mg the value is divided by 18 and from mmol it is multiplied: 90 mg gives 5.0 mmol,
        // and 5.0 mmol gives 90 mg.
        VolumeUnit.MG -> value / MG_PER_MMOL
        VolumeUnit.MMOL -> value * MG_PER_MMOL
    }

    companion object {
        private const val MG_PER_MMOL = 18.0
    }
}
