/*
 * Feeds hex replies, typed or piped in, through one VivaChekResponseParser whose listeners print
 * each reading and the command to send next. Input ends when readLine returns null. A reply that
 * no parser takes is echoed back as not understood.
 */
package com.brarovan.sdk.example

import com.brarovan.sdk.device.vivachek.LatestRecordsCommandFactory
import com.brarovan.sdk.device.vivachek.SetTimeCommandFactory
import com.brarovan.sdk.device.vivachek.VivaChekResponseParser
import java.util.Date

/**
 * Reads the meter's replies as hex, one a line, from standard input and prints what they tell and
 * the commands to send back; lines starting with # are skipped.
 */
fun main() {
    val responseParser = VivaChekResponseParser().apply {
        recordsCountListener = { count ->
            println("records count: $count")
            println("latest records request: ${LatestRecordsCommandFactory.generateCommand(count)}")
        }
        // Each time reply prints a set-time command built from the computer's clock at that
        // moment, written as uppercase hex.
        currentTimeListener = { time ->
            println("meter time: $time")
            val command = SetTimeCommandFactory().prepareSetTimeCommand(Date())
            println("set time command: ${command.joinToString(separator = "") { "%02X".format(it) }}")
        }
        firmwareVersionListener = { println("firmware version: $it") }
    }

    generateSequence(::readLine)
            .map(String::trim)
            .filter { it.isNotEmpty() && !it.startsWith("#") }
            .forEach { if (!responseParser.parse(it)) println("not understood: $it") }
}
