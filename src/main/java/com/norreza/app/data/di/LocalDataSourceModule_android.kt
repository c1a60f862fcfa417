/*
 * Registers Android Koin singletons for the preferences file path and the Room database builder,
 * both taken from the application context.
 */
package com.norreza.app.data.di

import androidx.room.RoomDatabase
import com.norreza.app.data.local.db.getAppDatabaseBuilder
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val platformLocalDataSourceModule: Module = module {
    single<String>(DataStorePathStringQualifier) {
        // Absolute path inside the app's private files directory.
        androidApplication().filesDir.resolve("prefs.preferences_pb").absolutePath
    }

    single<RoomDatabase.Builder<*>> {
        getAppDatabaseBuilder(androidApplication())
    }
}
