/*
 * Lets each reply parser declare which replies it recognises and how to read them, behind one
 * entry point that reports whether the reply was taken.
 */
package com.brarovan.sdk.device

/**
 * Base of the reply parsers: [parse] hands the data to [parseActual] only when [canParse] takes it.
 */
abstract class Parser {

    protected abstract fun canParse(data: String): Boolean

    protected abstract fun parseActual(data: String)

    /**
     * Tells whether this parser took the data.
     */
    fun parse(data: String): Boolean {
        if (!canParse(data)) return false
        parseActual(data)
        return true
    }
}
