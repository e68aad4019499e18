package com.example.shared.base.database

import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver

import cn.evvitra.ad.inland.support.QueryContexts

fun getRoomDatabase(
    builder: RoomDatabase.Builder<AppDatabase>
): AppDatabase {
    // The bundled driver ships its own SQLite; suspend queries run on QueryContexts.get().
    return builder
        .setDriver(BundledSQLiteDriver())
        .setQueryCoroutineContext(QueryContexts.get())
        .build()
}
