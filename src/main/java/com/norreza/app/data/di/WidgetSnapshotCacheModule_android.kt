/*
 * Binds the widget snapshot cache interface to its Android implementation as a Koin singleton
 * built with the application context.
 */
package com.norreza.app.data.di

import com.norreza.app.data.widget.AndroidWidgetSnapshotCache
import com.norreza.app.data.widget.WidgetSnapshotCache
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val widgetSnapshotCacheModule: Module = module {
    single<WidgetSnapshotCache> {
        AndroidWidgetSnapshotCache(androidApplication())
    }
}
