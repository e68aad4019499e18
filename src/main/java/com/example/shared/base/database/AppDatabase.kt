/*
 * Declares the Room database at schema version 1, holding one table built from HistoryItem and
 * exposing its single DAO.
 */
package com.example.shared.base.database

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase

import com.example.shared.base.database.entity.HistoryItem

@Database(
    entities = [HistoryItem::class],
    version = 1
)
@ConstructedBy(AppDatabaseConstructor::class)
abstract class AppDatabase: RoomDatabase() {

    abstract val dao: HistoryDao
}
