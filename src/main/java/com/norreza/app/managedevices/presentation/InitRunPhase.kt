/*
 * Phases of an init run, from loading through completion or failure.
 */
package com.norreza.app.managedevices.presentation

enum class InitRunPhase {
    LOADING,
    READY,
    SENDING,
    WAITING_REPLY,
    WAITING_DELAY,
    PARALLEL_RUNNING,
    READY_TO_COMPLETE,
    FAILED,
    COMPLETED
}
