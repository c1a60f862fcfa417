/*
 * Runs the home-screen widget through Robolectric's shadow AppWidgetManager while the app runs
 * against the stub servers, and reads the widget's inflated views by id. Each test sets up its
 * user and tracker through the stub-server helpers, then polls, idling the main looper each time,
 * until the widget text, a toast, a started activity or the WorkManager states match. addWidget
 * must run before any view lookup, because it sets the shared widgetId that view() reads. The
 * shadow SmsManager below makes an SMS send throw without SEND_SMS, and that exception's message
 * is what the offline listen click shows as a toast.
 */
package com.norreza.app.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.SmsManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.norreza.app.AppTest
import com.norreza.app.addStubDevice
import com.norreza.app.app.R
import com.norreza.app.commands.data.local.DeviceCommandPersistence
import com.norreza.app.data.local.cache.ScreenCacheKeys
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.getTyped
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.widget.WidgetSnapshotSync
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import com.norreza.app.stubCall
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSmsManager
import org.robolectric.shadows.ShadowToast
import stubs.StubServers
import kotlin.random.Random

/** SmsManager as on a phone: one part for a short text, and no sending without SEND_SMS. */
@Implements(SmsManager::class)
class PermissionCheckingSmsManager : ShadowSmsManager() {
    /**
     * The text is never split, whatever its length, and null text becomes a single empty part.
     */
    @Implementation fun divideMessage(text: String?): ArrayList<String> = arrayListOf(text.orEmpty())

    @Implementation override fun sendTextMessage(
        destinationAddress: String?, scAddress: String?, text: String?,
        sentIntent: android.app.PendingIntent?, deliveryIntent: android.app.PendingIntent?,
    ) {
        // This reads the application's permission state, so granting SEND_SMS through the shadow
        // application lets the send through. Without the grant, this message becomes the toast
        // asserted in the offline listen step.
        if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Neither user nor current process has android.permission.SEND_SMS.")
        }
        // With the permission held, the parent shadow records the send as it normally does.
        super.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent)
    }
}

/** The home-screen widget as the widget host runs it, beside the app started against the stub servers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PermissionCheckingSmsManager::class])
class WidgetAppTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * createWidgets and getViewFor go through this shadow; the getter fetches it again on each
     * use.
     */
    private val host get() = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * Stays 0 until addWidget runs, so a view lookup made earlier asks the host for widget 0.
     */
    private var widgetId = 0

    /**
     * Idling the looper on every poll lets broadcasts and posted work finish before the condition
     * is checked. compose.waitUntil throws if 15 seconds pass without the condition holding, which
     * fails the test.
     */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** The host adds the widget: ENABLED for the first instance, then its first update. */
    private fun addWidget() {
        // ENABLED is sent before the widget exists, as for a first instance. createWidgets then
        // makes one widget from the provider and layout, and [0] takes its id.
        hostBroadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        widgetId = host.createWidgets(DeviceStatusWidgetProvider::class.java, R.layout.widget_device_status, 1)[0]
    }

    private fun hostBroadcast(action: String) {
        // The explicit component sends the broadcast to the widget provider only. The idle
        // afterwards runs its onReceive before the caller goes on.
        app.sendBroadcast(Intent(action).setComponent(ComponentName(app, DeviceStatusWidgetProvider::class.java)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Both !! fail the test outright if the host has no view for widgetId or the layout lacks the
     * id.
     */
    private fun <T : View> view(id: Int): T = host.getViewFor(widgetId)!!.findViewById<T>(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Maps the drawable back to the resource it was created from and returns that entry name, so
     * assertions compare names such as "ic_widget_alert_acc_inactive".
     */
    private fun icon(id: Int) = app.resources.getResourceEntryName(shadowOf(view<ImageView>(id).drawable).createdFromResId)
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    /**
     * single() requires exactly one WorkInfo per unique name. Index 0 is the periodic sync and
     * index 1 the immediate one.
     */
    private fun workStates() = listOf("widget_snapshot_periodic_sync", "widget_snapshot_sync_now")
        .map { WorkManager.getInstance(app).getWorkInfosForUniqueWork(it).get().single().state }

    /** A logged-in user with one set-up gt06 tracker named [name]; returns its uniqueId. */
    private fun loggedInWithDevice(name: String, movementAlarm: Boolean = false): String {
        val user = registerStubUser()
        // A random 15-digit id, with the upper bound excluded. It keeps repeated registrations in
        // the shared stub state from colliding with a uniqueId already registered.
        val uniqueId = Random.nextLong(100000000000000, 999999999999999).toString()
        val id = addStubDevice(user, name = name, uniqueId = uniqueId)
        // Marks the tracker's init as complete on the server, which is what "set up" means for
        // this helper.
        stubCall("POST", "devices/$id/init-complete", null, user.token)
        // Only MOVEMENT_ALARM is sent as active, so the widget's movement alert icon reads active
        // and the others inactive.
        if (movementAlarm) stubCall("PUT", "devices/$id/command-state", buildJsonObject {
            putJsonObject("activeCommands") { put("MOVEMENT_ALARM", true) }
        }, user.token)
        // The login is stored after the server calls, so the app launched later starts already
        // signed in as this user.
        storeLogin(user)
        return uniqueId
    }

    /** The app's start has cached the model's command catalog; a sync then publishes a full snapshot. */
    private fun syncOnceCatalogLoaded() {
        val cache = GlobalContext.get().get<ScreenSnapshotCache>()
        // getTyped suspends, so each poll blocks on it; a null result means the gt06 catalog is
        // not cached yet.
        waitFor { runBlocking { cache.getTyped(ScreenCacheKeys.commandsCatalog("gt06"), GpsDeviceCatalogResponse.serializer()) } != null }
        // Blocks the test thread until syncLive returns, so the assertions that follow see its
        // published snapshot.
        runBlocking { GlobalContext.get().get<WidgetSnapshotSync>().syncLive() }
    }

    /** The listen state the widget reads before a click: the selected device's stored command state. */
    private fun storedTrackMode(): Boolean? = runBlocking {
        val prefs = GlobalContext.get().get<PreferencesManager>()
        // The !! fails if no device is selected. The result is null when the device has no stored
        // state or no TRACK_MODE entry, which is what a failed first send leaves behind.
        DeviceCommandPersistence.loadForDevice(prefs, prefs.getSelectedDeviceId()!!)?.activeCommands?.get("TRACK_MODE")
    }

    @Test
    fun widgetShowsTheSelectedDeviceFollowsItsSyncsAndStopsWhenRemoved() {
        // The widget is added before any login, so its first render has no device to show.
        addWidget()
        // Adding the widget leaves the periodic sync work enqueued and not finished.
        assertEquals(false, workStates()[0].isFinished)
        // With no selected device, the widget shows this placeholder and hides the commands row.
        assertEquals("دستگاهی انتخاب نشده است", text(R.id.widget_device_name))
        assertEquals(false, shown(R.id.widget_commands_row))

        val uniqueId = loggedInWithDevice("Blue Car", movementAlarm = true)
        // The reported speeds 27 and 54 are expected on the widget as 50 and 100, a ratio of about
        // 1.852 between reported and shown speed.
        StubServers.current().state.reportPosition(uniqueId, 35.7, 51.4, speed = 27.0)
        launchApp().use {
            // This first render comes from the app's own start, without an explicit sync call.
            waitFor { text(R.id.widget_device_name) == "Blue Car" && text(R.id.widget_speed_value) == "50" }
            StubServers.current().state.reportPosition(uniqueId, 35.8, 51.5, speed = 54.0)
            // A second position, then a forced sync: the 100 at the next wait can only come from
            // syncLive here.
            syncOnceCatalogLoaded()
            waitFor { text(R.id.widget_speed_value) == "100" }
            assertEquals("آنلاین", text(R.id.widget_status_text))
            // The status dot is checked by the drawable resource its background was created from.
            assertEquals(R.drawable.widget_status_online_dot, shadowOf(view<View>(R.id.widget_status_dot).background).createdFromResId)
            assertEquals("به‌روزرسانی: همین الان", text(R.id.widget_last_update))
            assertEquals("ic_widget_alert_movement_active", icon(R.id.widget_alert_movement))
            // Only MOVEMENT_ALARM was set active, so the ACC and turn-off icons read inactive,
            // while the turn-off alert is still shown.
            assertEquals("ic_widget_alert_acc_inactive", icon(R.id.widget_alert_acc))
            assertEquals(true, shown(R.id.widget_alert_turn_off))
            assertEquals("ic_widget_alert_turn_off_inactive", icon(R.id.widget_alert_turn_off))
            assertEquals(true, shown(R.id.widget_listen_button))
        }

        // DELETED then DISABLED, as the host sends them when the last instance goes. Both unique
        // works must then reach CANCELLED.
        hostBroadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED)
        hostBroadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
        waitFor { workStates() == listOf(WorkInfo.State.CANCELLED, WorkInfo.State.CANCELLED) }
    }

    @Test
    fun commandButtonsRunThroughTheCommandsRepository() {
        // No movement alarm and no reported position yet, so the first listen click takes the
        // offline path.
        val uniqueId = loggedInWithDevice("Red Car")
        launchApp().use {
            // Here the widget is added after the app has started, unlike the first test.
            addWidget()
            syncOnceCatalogLoaded()
            waitFor { shown(R.id.widget_listen_button) }

            // Offline, the listen command goes by SMS, which the phone refuses without SEND_SMS.
            view<View>(R.id.widget_listen_button).performClick()
            // Waits for any toast at all, since the failure is only known once one appears.
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Neither user nor current process has android.permission.SEND_SMS.", ShadowToast.getTextOfLatestToast())
            // The refused SMS leaves no stored TRACK_MODE, so the listen state stays null.
            assertEquals(null, storedTrackMode())

            // After this report the server accepts commands online, and the location button opens
            // a dialog carrying this position.
            StubServers.current().state.reportPosition(uniqueId, 35.7, 51.4, speed = 27.0)
            view<View>(R.id.widget_location_button).performClick()
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            val dialog = shadowOf(app).nextStartedActivity
            // component!! holds because the dialog is started with an explicit intent.
            assertEquals(RequestLocationDialogActivity::class.java.name, dialog.component!!.className)
            // A delta of 0.0 requires the exact reported coordinates to be passed through.
            assertEquals(35.7, dialog.getDoubleExtra("extra_latitude", 0.0), 0.0)
            assertEquals(51.4, dialog.getDoubleExtra("extra_longitude", 0.0), 0.0)
            assertEquals("Red Car", dialog.getStringExtra("extra_device_name"))

            // Online, the listen button toggles TRACK_MODE through the server: on, then off.
            val sent = StubServers.current().state.traccarCommands.size
            // The stored state is still null here, so this first click turns listening on, then
            // the next click turns it off.
            view<View>(R.id.widget_listen_button).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "حالت شنود فعال شد" }
            waitFor { storedTrackMode() == true }
            view<View>(R.id.widget_listen_button).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "حالت شنود غیرفعال شد" && storedTrackMode() == false }
            // The count taken before the clicks shows that exactly one server command was queued
            // per click.
            assertEquals(sent + 2, StubServers.current().state.traccarCommands.size)
        }
    }
}
