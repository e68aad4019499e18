package com.example.shared.platform

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.shared.base.database.AppDatabase

internal const val databaseFileName = "tcast_room.db"

/**
 * The Room builder of the app's database file, which platformModule hands to getRoomDatabase.
 */
fun getDatabaseBuilder(context: Context): RoomDatabase.Builder<AppDatabase> {
    val appContext = context.applicationContext
    val dbFile = appContext.getDatabasePath(databaseFileName)
    return Room.databaseBuilder<AppDatabase>(context = appContext, name = dbFile.absolutePath)
}
