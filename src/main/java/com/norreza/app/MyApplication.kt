/*
 * Runs at process start. It starts Koin with the application context and adds the widget module.
 * In one coroutine, it then refreshes the FCM token and afterwards runs a live widget sync.
 */
package com.norreza.app

import android.app.Application

import com.norreza.app.data.widget.WidgetSnapshotSync
import com.norreza.app.firebase.FirebaseProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext

class MyApplication : Application() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Main.immediate starts work
     * at once when the caller is already on the main thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        initKoin {
            androidContext(this@MyApplication)
        }

        // Load widget platform module after Koin is initialized
        org.koin.core.context.loadKoinModules(com.norreza.app.di.widgetPlatformModule)

        // Both are lazy, so each lookup happens on first use inside the coroutine, after Koin and
        // the widget module are loaded.
        val firebaseProvider: FirebaseProvider by inject()
        val widgetSnapshotSync by inject<WidgetSnapshotSync>()
        applicationScope.launch {
            firebaseProvider.refreshFcmToken()
            widgetSnapshotSync.syncLive()
        }
    }
}
