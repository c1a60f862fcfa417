/*
 * Contract for scheduling periodic syncs, syncing at once, and cancelling.
 */
package com.norreza.app.common.widget

interface WidgetBackgroundScheduler {
    fun schedulePeriodicSync()
    fun syncNow()
    fun cancel()
}
