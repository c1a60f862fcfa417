/*
 * Declares the Room database, which holds only the devices table at schema version 1, and builds
 * it so that queries are dispatched on IO.
 */
package com.norreza.app.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.norreza.app.data.model.DeviceEntity
import kotlinx.coroutines.Dispatchers

@Database(entities = [DeviceEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao
}

/**
 * Queries run on the IO dispatcher.
 */
fun createAppDatabase(builder: RoomDatabase.Builder<AppDatabase>): AppDatabase =
    builder
        .setQueryCoroutineContext(Dispatchers.IO)
        .build()
