/*
 * Adapts the shared WidgetBackgroundScheduler interface to Android by passing periodic sync,
 * immediate sync and cancel requests, with the held Context, to WidgetWorkScheduler.
 */
package com.norreza.app.widget

import android.content.Context
import com.norreza.app.common.widget.WidgetBackgroundScheduler

class AndroidWidgetBackgroundScheduler(private val context: Context) : WidgetBackgroundScheduler {
    override fun schedulePeriodicSync() {
        WidgetWorkScheduler.schedulePeriodicSync(context)
    }

    override fun syncNow() {
        WidgetWorkScheduler.syncNow(context)
    }

    override fun cancel() {
        WidgetWorkScheduler.cancel(context)
    }
}
