/*
 * The two meal timings a Record can carry as prandialType.
 */
package com.brarovan.sdk.model

enum class PrandialType {
    BEFORE_MEAL,
    AFTER_MEAL
}
