/*
 * One initialization command, holding its position, its ordered steps and a wait in seconds.
 */
package com.norreza.app.managedevices.data.domain

import com.norreza.app.data.model.GpsCommandStep

data class InitCommandPlan(
    val commandIndex: Int,
    val code: String,
    val label: String,
    val steps: List<GpsCommandStep>,
    val waitAfterSeconds: Int,
)
