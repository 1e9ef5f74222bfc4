/*
 * The two units Record converts between, at 18 mg per mmol.
 */
package com.brarovan.sdk.model

enum class VolumeUnit {
    MMOL,
    MG
}
