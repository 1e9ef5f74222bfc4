/*
 * The kinds of reading a Record holds; GkiRecordFactory builds the GKI ones from two other
 * readings.
 */
package com.brarovan.sdk.model

enum class SampleType {
    GLUCOSE,
    KETONE,
    GKI
}
