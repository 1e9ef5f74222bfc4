/*
 * Combines a glucose record and a ketone record into one GKI record. Its value is glucose divided
 * by ketone, with both read in mmol/L.
 */
package com.brarovan.sdk.device.vivachek.parsers

import com.brarovan.sdk.device.common.NumberUtils
import com.brarovan.sdk.model.Record
import com.brarovan.sdk.model.SampleType
import com.brarovan.sdk.model.VolumeUnit
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

internal object GkiRecordFactory {

    private const val GKI_PRECISION = 4

    /**
     * The both [glucose] and [ketone] values are converted to mmol/L
     */
    fun createGkiRecord(glucose: Record, ketone: Record): Record {
        // The division keeps four significant digits with half-even rounding, and the result then
        // goes through NumberUtils.roundDown as a double; for example, 5.5 over 1.2 gives 4.583
        // before that step. A ketone equal to BigDecimal.ZERO skips the division and yields
        // positive infinity.
        val gki = ketone
                .toBigDecimalMmol()
                .takeIf { it != BigDecimal.ZERO }
                ?.let { glucose.toBigDecimalMmol().divide(it, MathContext(GKI_PRECISION, RoundingMode.HALF_EVEN)) }
                ?.floorAfterSecondDecimalPlace()
                ?: Double.POSITIVE_INFINITY

        // The date comes from the ketone record and the prandial type from the glucose record. The
        // third argument is null.
        return Record(gki, SampleType.GKI, null, ketone.date, glucose.prandialType)
    }

    private fun BigDecimal.floorAfterSecondDecimalPlace() =
            NumberUtils.roundDown(this.toDouble())

    private fun Record.toBigDecimalMmol() = BigDecimal(getPreciseValue(VolumeUnit.MMOL))
}
