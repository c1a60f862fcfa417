/*
 * Asks every placed DeviceStatusWidgetProvider instance to redraw by broadcasting the standard app
 * widget update with their ids.
 */
package com.norreza.app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

object WidgetUiCoordinator {

    fun refreshWidget(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, DeviceStatusWidgetProvider::class.java),
        )
        // With no widget placed, no broadcast is sent.
        if (widgetIds.isEmpty()) return

        val updateIntent = Intent(context, DeviceStatusWidgetProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }
        context.sendBroadcast(updateIntent)
    }
}
