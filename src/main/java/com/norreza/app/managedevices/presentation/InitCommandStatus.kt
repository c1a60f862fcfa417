/*
 * Four states that an init command's progress item can report.
 */
package com.norreza.app.managedevices.presentation

enum class InitCommandStatus {
    PENDING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
