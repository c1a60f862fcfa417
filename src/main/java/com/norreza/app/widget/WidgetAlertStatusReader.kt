/*
 * Builds the widget's alert status for one device. read makes sure a Koin container exists, then
 * blocks on readAsync, which pulls preferences, the local device store and the screen cache from
 * that container. The device comes from the snapshot, or else from the selected device in
 * preferences. Its saved command snapshot supplies the active flags, and its model decides whether
 * engine stop applies.
 */
package com.norreza.app.widget

import android.content.Context
import com.norreza.app.initKoin
import com.norreza.app.commands.data.local.DeviceCommandPersistence
import com.norreza.app.commands.data.model.DeviceCommandSnapshot
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.WidgetDeviceSnapshot
import com.norreza.app.data.widget.WidgetCatalogSupport
import com.norreza.app.di.widgetPlatformModule
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules

object WidgetAlertStatusReader {

    fun read(
        context: Context,
        snapshot: WidgetDeviceSnapshot?,
    ): WidgetAlertStatus {
        // Koin must be running first, since readAsync resolves its dependencies from
        // GlobalContext.
        ensureKoin(context)
        // runBlocking holds the calling thread until readAsync finishes.
        return runBlocking { readAsync(snapshot) }
    }

    suspend fun readAsync(snapshot: WidgetDeviceSnapshot?): WidgetAlertStatus {
        val prefs: PreferencesManager = GlobalContext.get().get()
        val deviceLocal: DeviceLocalDataSource = GlobalContext.get().get()
        val cache: ScreenSnapshotCache = GlobalContext.get().get()
        val deviceId = snapshot?.deviceId ?: prefs.getSelectedDeviceId()
            ?: return WidgetAlertStatus(movementAlertActive = false, accAlertActive = false, turnOffActive = null)
        val commandSnapshot = DeviceCommandPersistence.loadForDevice(prefs, deviceId)
        // A device with no saved command snapshot gives an empty map, so both alert flags read
        // false.
        val activeCommands = commandSnapshot?.activeCommands.orEmpty()
        val model = deviceLocal.getDevice(deviceId)?.model
        val supportsStop = WidgetCatalogSupport.supportsEngineStop(cache, model)
        // A missing key or a non-true value counts as inactive. turnOffActive stays null when
        // the model lacks engine stop, so it is kept apart from "off".
        return WidgetAlertStatus(
            movementAlertActive = activeCommands["MOVEMENT_ALARM"] == true,
            accAlertActive = activeCommands["ACC_ALERT"] == true,
            turnOffActive = if (supportsStop) DeviceCommandSnapshot.isStopActive(activeCommands) else null,
        )
    }

    private fun ensureKoin(context: Context) {
        // If a container already exists it is reused, and widgetPlatformModule is not loaded here.
        if (GlobalContext.getOrNull() != null) return
        initKoin {
            androidContext(context.applicationContext)
        }
        loadKoinModules(widgetPlatformModule)
    }
}
