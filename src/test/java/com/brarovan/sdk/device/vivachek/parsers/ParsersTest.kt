/*
 * Checks frame checksum verification, firmware lookup by version string, and how a GKI record is
 * built from glucose and ketone readings.
 */
package com.brarovan.sdk.device.vivachek.parsers

import com.brarovan.sdk.model.PrandialType
import com.brarovan.sdk.model.Record
import com.brarovan.sdk.model.SampleType
import com.brarovan.sdk.model.VolumeUnit
import java.util.Date
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ParsersTest {

    @Test
    fun commandIsCorrectOnlyWhenChecksumMatchesBody() {
        assertTrue(CommandUtils.isCommandCorrect("7B01100120DD550000030A060C7D"))
        // One body byte is changed, so the recomputed checksum no longer matches.
        assertFalse(CommandUtils.isCommandCorrect("7B01100120DD560000030A060C7D"))
    }

    @Test
    fun firmwareParseGivesListedEntryOrOther() {
        val gkPlus = Firmware.parse("SW2071490118A002")
        assertEquals(Firmware.GK_PLUS, gkPlus)
        assertTrue(gkPlus.supportsIncrementalLoad && gkPlus.supportsAutoSwitchOffAfterSync)
        // Matching is case-sensitive, so the lowercase string gives OTHER.
        assertEquals(Firmware.OTHER, Firmware.parse("sw2071490118a002"))
    }

    @Test
    fun gkiRecordDividesGlucoseByKetoneInMmol() {
        val glucose = Record(90.0, SampleType.GLUCOSE, VolumeUnit.MG, Date(1), PrandialType.AFTER_MEAL)
        val ketone = Record(1.2, SampleType.KETONE, VolumeUnit.MMOL, Date(2), PrandialType.BEFORE_MEAL)

        // 90 mg is 5.0 mmol, and divided by 1.2 that is 4.1666, cut to 4.16; the result takes the
        // ketone's date and the glucose's prandial type.
        assertEquals(Record(4.16, SampleType.GKI, null, Date(2), PrandialType.AFTER_MEAL),
                GkiRecordFactory.createGkiRecord(glucose, ketone))
        // A zero ketone value gives positive infinity rather than an exception.
        assertEquals(Double.POSITIVE_INFINITY,
                GkiRecordFactory.createGkiRecord(glucose, ketone.copy(value = 0.0)).value)
    }
}
