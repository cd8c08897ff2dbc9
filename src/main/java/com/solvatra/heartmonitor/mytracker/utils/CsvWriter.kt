/*
 * Serializes rows as CSV text onto the caller's Writer, which it never flushes or closes.
 */
package com.solvatra.heartmonitor.mytracker.utils

import java.io.Writer

/**
 * Writes one line of comma-separated values per call: each value quoted with its quotes doubled,
 * a null value left empty.
 */
class CsvWriter(val writer: Writer) {

    fun writeNext(row: Array<out String?>?) {
        // A null row writes nothing, not even a line break.
        if (row == null) return
        // For example, the row [a"b, null, c] is written as "a""b",,"c".
        writer.write(row.joinToString(",") { value -> value?.let { "\"" + it.replace("\"", "\"\"") + "\"" } ?: "" })
        writer.write("\n")
    }
}
