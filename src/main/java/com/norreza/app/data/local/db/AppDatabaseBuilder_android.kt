package com.norreza.app.data.local.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The database file sits in the app's databases directory under [DEVICE_DATABASE_NAME].
 */
fun getAppDatabaseBuilder(context: Context): RoomDatabase.Builder<AppDatabase> {
    val appContext = context.applicationContext
    val dbFile = appContext.getDatabasePath(DEVICE_DATABASE_NAME)
    return Room.databaseBuilder<AppDatabase>(
        context = appContext,
        name = dbFile.absolutePath,
    )
}
