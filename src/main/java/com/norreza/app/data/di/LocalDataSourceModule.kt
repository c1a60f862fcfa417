/*
 * Registers a Koin module of app-wide singletons for preferences, device metadata, widget and
 * command snapshot sync, tokens, the database and local data sources. Each `single` builds one
 * instance on first request, filling every `get()` from the container, so registration order here
 * does not matter.
 */
package com.norreza.app.data.di

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.datasource.local.DeviceLocalDataSourceImpl
import com.norreza.app.data.datasource.local.UserLocalDataSource
import com.norreza.app.data.datasource.local.UserLocalDataSourceImpl
import com.norreza.app.data.device.DeviceMetadataProvider
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.ScreenSnapshotCacheImpl
import com.norreza.app.data.local.db.AppDatabase
import com.norreza.app.data.local.db.createAppDatabase
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.sync.DeviceCommandSnapshotSync
import com.norreza.app.data.token.TokenManager
import com.norreza.app.data.token.TokenManagerImpl
import com.norreza.app.data.widget.WidgetSnapshotSync
import com.norreza.app.data.widget.WidgetSnapshotUpdater
import okio.Path.Companion.toPath
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Preferences DataStore requires its file name to end in `.preferences_pb`.
 */
const val DATA_STORE_FILE_NAME = "prefs.preferences_pb"

val localDataSourceModule = module {
    single { PreferencesManager(get()) }
    single { DeviceMetadataProvider(get(), get()) }
    single { WidgetSnapshotUpdater(get(), get()) }
    single { WidgetSnapshotSync(get(), get(), get(), get(), get(), get(), get()) }
    single { DeviceCommandSnapshotSync(get()) }
    single {
        // The DataStore path is the String bound under `DataStorePathStringQualifier`, so that
        // binding must exist before the DataStore is first resolved.
        PreferenceDataStoreFactory.createWithPath(
            produceFile = { get<String>(DataStorePathStringQualifier).toPath() },
        )
    }
    // `bind` lets callers ask for the `TokenManager` interface and get this single instance.
    single { TokenManagerImpl(get()) } bind TokenManager::class
    single { createAppDatabase(get()) }
    // The DAO is a singleton from the one shared `AppDatabase`.
    single { get<AppDatabase>().deviceDao() }
    single { DeviceLocalDataSourceImpl(get(), get(), get()) } bind DeviceLocalDataSource::class
    single { UserLocalDataSourceImpl(get(), get()) } bind UserLocalDataSource::class
    single { ScreenSnapshotCacheImpl(get()) } bind ScreenSnapshotCache::class
}
