/*
 * Enqueues WidgetSnapshotWorker under two unique names: a periodic sync every 15 minutes and a
 * one-off immediate sync. cancel stops both together. Unique names make repeated calls safe to
 * repeat: the periodic request keeps any existing schedule, while the one-off request replaces a
 * pending or running one. Each entry point needs only a Context to reach the WorkManager instance.
 */
package com.norreza.app.widget

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Unique WorkManager work for WidgetSnapshotWorker: one periodic sync and one sync now.
 */
object WidgetWorkScheduler {
    /**
     * These names are the keys of the unique work. Work already enqueued under a different name
     * would not be matched by KEEP, REPLACE or cancel.
     */
    private const val PERIODIC_WORK_NAME = "widget_snapshot_periodic_sync"
    private const val ONE_TIME_WORK_NAME = "widget_snapshot_sync_now"

    // 15 minutes is the shortest period WorkManager allows.
    private const val SYNC_INTERVAL_MINUTES = 15L

    fun schedulePeriodicSync(context: Context) {
        val request = PeriodicWorkRequestBuilder<WidgetSnapshotWorker>(
            SYNC_INTERVAL_MINUTES,
            TimeUnit.MINUTES
        ).build()
        // KEEP leaves an already scheduled period running instead of restarting it.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            PERIODIC_WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    fun syncNow(context: Context) {
        val request = OneTimeWorkRequestBuilder<WidgetSnapshotWorker>().build()
        // REPLACE cancels any queued or running sync-now before enqueuing this one, so rapid
        // repeated calls leave at most one in flight.
        WorkManager.getInstance(context).enqueueUniqueWork(
            ONE_TIME_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    fun cancel(context: Context) {
        val workManager = WorkManager.getInstance(context)
        // Both names are cancelled, so periodic updates resume only after schedulePeriodicSync is
        // called again.
        workManager.cancelUniqueWork(PERIODIC_WORK_NAME)
        workManager.cancelUniqueWork(ONE_TIME_WORK_NAME)
    }
}
