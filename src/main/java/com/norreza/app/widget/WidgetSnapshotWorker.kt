/*
 * Runs as a WorkManager job that refreshes the widget snapshot in the background. It starts Koin
 * if no container exists, then resolves WidgetSnapshotSync and runs syncLive. A true result ends
 * the work as success. A false result, or any thrown Exception, asks WorkManager to retry.
 */
package com.norreza.app.widget

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.norreza.app.initKoin
import com.norreza.app.data.widget.WidgetSnapshotSync
import com.norreza.app.di.widgetPlatformModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules

class WidgetSnapshotWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            ensureKoin(applicationContext)
            val widgetSnapshotSync: WidgetSnapshotSync = GlobalContext.get().get()
            // A false from syncLive counts as a failure, so the work is retried rather than
            // finished.
            if (widgetSnapshotSync.syncLive()) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (exception: Exception) {
            Log.e(TAG, "Widget background sync failed", exception)
            Result.retry()
        }
    }

    private fun ensureKoin(context: Context) {
        // Only when this worker starts Koin does it load widgetPlatformModule.
        if (GlobalContext.getOrNull() != null) return
        initKoin {
            androidContext(context.applicationContext)
        }
        loadKoinModules(widgetPlatformModule)
    }

    private companion object {
        const val TAG = "WidgetSnapshotWorker"
    }
}
