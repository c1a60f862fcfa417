/*
 * Serializable currency record; Undefined has id -1 and empty symbol and code.
 */
package com.norreza.app.common

import kotlinx.serialization.Serializable

@Serializable
data class Currency(
    val id: Int,
    val symbol: String,
    val code: String,
) {
    companion object {
        val Undefined = Currency(-1, "", "")
    }
}
