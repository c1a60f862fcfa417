/*
 * Turns GPS command definitions into an init plan sorted by sortOrder and renumbered from zero,
 * with defaults for blank labels and missing waits.
 */
@file:JvmName("InitCommandPlanKt")

package com.norreza.app.managedevices.data.domain

import com.norreza.app.data.model.GpsCommandDefinition

/**
 * Example: sortOrders 5 and 2 give index 0 to the sortOrder-2 entry and index 1 to the other. A
 * blank label falls back to the code, and a null wait becomes 0. Ties keep input order because
 * sortedBy is stable.
 */
fun buildInitCommandPlan(initCommands: List<GpsCommandDefinition>): List<InitCommandPlan> {
    return initCommands
        .sortedBy { it.sortOrder }
        .mapIndexed { index, definition ->
            InitCommandPlan(
                commandIndex = index,
                code = definition.code,
                label = definition.label.ifBlank { definition.code },
                steps = definition.steps.sortedBy { it.sortOrder },
                waitAfterSeconds = definition.waitAfterSeconds ?: 0,
            )
        }
}
