/*
 * Groups digits in threes from the right: 1234567 becomes 1,234,567.
 */
package com.norreza.app.subscriptionplans.presentation.ui

fun Long.formatWithCommas(): String {
    return this.toString()
        .reversed()
        .chunked(3)
        .joinToString(",")
        .reversed()
}
