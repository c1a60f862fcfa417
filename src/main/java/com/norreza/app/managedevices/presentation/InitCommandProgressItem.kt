/*
 * Pairs an init command's code and label with its status and optional failure text.
 */
package com.norreza.app.managedevices.presentation

data class InitCommandProgressItem(
    val code: String,
    val label: String,
    val status: InitCommandStatus,
    val failureMessage: String? = null
)
