/*
 * Drives a home-screen widget that shows a stored device snapshot with status, speed, last-update
 * time, alert icons and command buttons. onUpdate runs for system update broadcasts and for the
 * custom refresh action, and rebuilds every listed widget through buildRemoteViews. That method
 * reads the snapshot once, binds either the empty state or the snapshot, then attaches the
 * open-app tap and the command buttons. If building fails for one widget, a minimal fallback view
 * replaces it. onEnabled and onDisabled start and cancel the background sync through
 * WidgetWorkScheduler.
 */
package com.norreza.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.norreza.app.MainActivity
import com.norreza.app.app.R
import com.norreza.app.data.model.WidgetDeviceSnapshot

class DeviceStatusWidgetProvider : AppWidgetProvider() {
    /**
     * Each base is added to the widget id so every widget and action gets its own PendingIntent.
     * For widget 7 the codes are 10007 (open app), 20007 (listen) and 30007 (location), which stay
     * distinct while ids are below 10000.
     */
    private companion object {
        const val TAG = "DeviceStatusWidget"

        const val REQUEST_OPEN_APP = 10000
        const val REQUEST_LISTEN = 20000
        const val REQUEST_LOCATION = 30000
    }

    /**
     * Runs when the first instance is added: periodic sync is scheduled and an immediate sync is
     * also requested.
     */
    override fun onEnabled(context: Context) {
        WidgetWorkScheduler.schedulePeriodicSync(context)
        WidgetWorkScheduler.syncNow(context)
    }

    /**
     * Runs when the last instance is removed, cancelling the scheduled work.
     */
    override fun onDisabled(context: Context) {
        WidgetWorkScheduler.cancel(context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (widgetId in appWidgetIds) {
            // The try is per widget, so one failing build does not stop the others from being
            // updated.
            try {
                appWidgetManager.updateAppWidget(widgetId, buildRemoteViews(context, widgetId))
            } catch (exception: Exception) {
                Log.e(TAG, "Failed to update widget $widgetId", exception)
                appWidgetManager.updateAppWidget(widgetId, fallbackRemoteViews(context, widgetId))
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The custom refresh action updates every instance of this provider by looking up their
        // ids. The return keeps it from reaching super, which handles the standard widget
        // broadcasts.
        if (intent.action == "com.norreza.app.WIDGET_REFRESH") {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, DeviceStatusWidgetProvider::class.java)
            val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
            onUpdate(context, appWidgetManager, widgetIds)
            return
        }

        super.onReceive(context, intent)
    }

    /**
     * The snapshot is read once and shared by both binders; a null snapshot gives the empty state
     * and hides the command row.
     */
    private fun buildRemoteViews(context: Context, widgetId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_device_status)
        val snapshot = WidgetSnapshotReader.read(context)

        if (snapshot == null) {
            bindEmptyState(context, views)
        } else {
            bindSnapshot(context, views, snapshot)
        }

        // The root tap is bound whether or not a snapshot exists.
        views.setOnClickPendingIntent(R.id.widget_root, openAppPendingIntent(context, widgetId))
        bindCommandButtons(context, widgetId, views, snapshot)
        return views
    }

    /**
     * This hides the alert cluster and the middle and bottom rows; bindCommandButtons hides the
     * commands row separately.
     */
    private fun bindEmptyState(context: Context, views: RemoteViews) {
        views.setTextViewText(R.id.widget_device_name, context.getString(R.string.widget_no_device))
        views.setViewVisibility(R.id.widget_alert_status_cluster, View.GONE)
        setContentVisibility(views, View.GONE)
    }

    private fun bindSnapshot(
        context: Context,
        views: RemoteViews,
        snapshot: WidgetDeviceSnapshot
    ) {
        // This is an exact string match, so any other status value, including "Online", is shown
        // as offline.
        val isOnline = snapshot.status == "online"
        views.setTextViewText(R.id.widget_device_name, snapshot.deviceName)
        bindAlertStatus(context, views, snapshot)
        views.setTextViewText(
            R.id.widget_status_text,
            context.getString(
                if (isOnline) R.string.widget_status_online else R.string.widget_status_offline
            )
        )
        // RemoteViews calls setBackgroundResource on the dot by method name, since it offers no
        // direct background setter.
        views.setInt(
            R.id.widget_status_dot,
            "setBackgroundResource",
            if (isOnline) R.drawable.widget_status_online_dot else R.drawable.widget_status_offline_dot
        )
        views.setTextViewText(R.id.widget_speed_value, snapshot.speedKmh.toString())

        val lastUpdate = WidgetRelativeTimeFormatter.formatLastUpdate(
            context = context,
            updatedAtEpochMs = snapshot.updatedAtEpochMs
        )
        // A null result from the formatter hides the line instead of showing empty text.
        if (lastUpdate == null) {
            views.setViewVisibility(R.id.widget_last_update, View.GONE)
        } else {
            views.setViewVisibility(R.id.widget_last_update, View.VISIBLE)
            views.setTextViewText(R.id.widget_last_update, lastUpdate)
        }
        setContentVisibility(views, View.VISIBLE)
    }

    private fun bindAlertStatus(
        context: Context,
        views: RemoteViews,
        snapshot: WidgetDeviceSnapshot
    ) {
        val alertStatus = WidgetAlertStatusReader.read(context, snapshot)
        // The cluster is set visible explicitly because bindEmptyState sets it GONE in the same
        // layout.
        views.setViewVisibility(R.id.widget_alert_status_cluster, View.VISIBLE)
        bindAlertIcon(
            views = views,
            viewId = R.id.widget_alert_movement,
            active = alertStatus.movementAlertActive,
            activeIconRes = R.drawable.ic_widget_alert_movement_active,
            inactiveIconRes = R.drawable.ic_widget_alert_movement_inactive
        )
        bindAlertIcon(
            views = views,
            viewId = R.id.widget_alert_acc,
            active = alertStatus.accAlertActive,
            activeIconRes = R.drawable.ic_widget_alert_acc_active,
            inactiveIconRes = R.drawable.ic_widget_alert_acc_inactive
        )

        // A null value hides the turn-off icon entirely; true or false shows the active or
        // inactive icon.
        val turnOffActive = alertStatus.turnOffActive
        if (turnOffActive == null) {
            views.setViewVisibility(R.id.widget_alert_turn_off, View.GONE)
        } else {
            views.setViewVisibility(R.id.widget_alert_turn_off, View.VISIBLE)
            bindAlertIcon(
                views = views,
                viewId = R.id.widget_alert_turn_off,
                active = turnOffActive,
                activeIconRes = R.drawable.ic_widget_alert_turn_off_active,
                inactiveIconRes = R.drawable.ic_widget_alert_turn_off_inactive
            )
        }
    }

    private fun bindAlertIcon(
        views: RemoteViews,
        viewId: Int,
        active: Boolean,
        activeIconRes: Int,
        inactiveIconRes: Int
    ) {
        views.setImageViewResource(
            viewId,
            if (active) activeIconRes else inactiveIconRes
        )
    }

    private fun setContentVisibility(views: RemoteViews, visibility: Int) {
        views.setViewVisibility(R.id.widget_middle_row, visibility)
        views.setViewVisibility(R.id.widget_bottom_row, visibility)
    }

    /**
     * The fallback reads no snapshot and binds no command buttons; only the empty state and the
     * open-app tap are set.
     */
    private fun fallbackRemoteViews(context: Context, widgetId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_device_status)
        bindEmptyState(context, views)
        views.setOnClickPendingIntent(R.id.widget_root, openAppPendingIntent(context, widgetId))
        return views
    }

    private fun bindCommandButtons(
        context: Context,
        widgetId: Int,
        views: RemoteViews,
        snapshot: WidgetDeviceSnapshot?
    ) {
        if (snapshot == null) {
            views.setViewVisibility(R.id.widget_commands_row, View.GONE)
            return
        }

        views.setViewVisibility(R.id.widget_commands_row, View.VISIBLE)
        // The location button is always bound when a snapshot exists, but the listen button only
        // when supportsListenMode is true. The listen button sends the code "TRACK_MODE".
        views.setOnClickPendingIntent(
            R.id.widget_location_button,
            commandPendingIntent(context, widgetId, "REQUEST_LOCATION", REQUEST_LOCATION)
        )

        if (snapshot.supportsListenMode) {
            views.setViewVisibility(R.id.widget_listen_button, View.VISIBLE)
            views.setOnClickPendingIntent(
                R.id.widget_listen_button,
                commandPendingIntent(context, widgetId, "TRACK_MODE", REQUEST_LISTEN)
            )
        } else {
            views.setViewVisibility(R.id.widget_listen_button, View.GONE)
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from outside an activity context.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward by clearing the activities
     * above it.
     */
    private fun openAppPendingIntent(context: Context, widgetId: Int): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        return PendingIntent.getActivity(
            context,
            REQUEST_OPEN_APP + widgetId,
            intent,
            pendingIntentFlags()
        )
    }

    private fun commandPendingIntent(
        context: Context,
        widgetId: Int,
        commandCode: String,
        requestCodeOffset: Int
    ): PendingIntent {
        // Both command buttons share this action and target, and extras are ignored when
        // PendingIntents are matched. Only the request code therefore keeps one button's
        // command_code from being overwritten by the other's.
        val intent = Intent(context, CommandActionReceiver::class.java).apply {
            action = "com.norreza.app.WIDGET_COMMAND"
            putExtra("command_code", commandCode)
        }

        return PendingIntent.getBroadcast(
            context,
            requestCodeOffset + widgetId,
            intent,
            pendingIntentFlags()
        )
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent. FLAG_IMMUTABLE
     * keeps the receiver from altering the intent and satisfies newer Android's requirement to
     * declare mutability.
     */
    private fun pendingIntentFlags(): Int {
        return PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
