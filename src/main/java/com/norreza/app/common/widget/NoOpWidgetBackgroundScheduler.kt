/*
 * Implements WidgetBackgroundScheduler as one shared object whose three methods do nothing.
 */
package com.norreza.app.common.widget

object NoOpWidgetBackgroundScheduler : WidgetBackgroundScheduler {
    override fun schedulePeriodicSync() = Unit
    override fun syncNow() = Unit
    override fun cancel() = Unit
}
