package com.example.shared.base.database

import androidx.room.RoomDatabaseConstructor

/**
 * The constructor that @ConstructedBy names (what Room's KSP step generates): builds AppDatabase_Impl.
 */
object AppDatabaseConstructor : RoomDatabaseConstructor<AppDatabase> {
    override fun initialize(): AppDatabase = AppDatabase_Impl()
}
