/*
 * Koin singletons for the history storage chain: the DAO is taken from the AppDatabase in the
 * graph, the data source wraps that DAO, and the repository wraps the data source.
 */
package com.example.shared.base.database.di

import com.example.shared.base.database.AppDatabase
import com.example.shared.base.database.HistoryDao
import com.example.shared.base.database.dataSource.HistoryLocalDataSource
import com.example.shared.base.database.dataSource.HistoryLocalDataSourceImpl
import com.example.shared.base.database.repository.HistoryRepository
import com.example.shared.base.database.repository.HistoryRepositoryImpl
import com.example.shared.foundation.utils.KmpLogUtils
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * 数据库模块Koin配置
 */
val databaseModule = module {
    // DAO
    single<HistoryDao> {
        try {
            get<AppDatabase>().dao
        } catch (e: Exception) {
            // Logs the message and full stack trace before rethrowing, so the failure still
            // reaches whoever resolves HistoryDao.
            KmpLogUtils.e("DatabaseModule", "FATAL: Room DAO creation failed: ${e.message}", e.stackTraceToString())
            throw e // Let it crash here with better logging
        }
    }
    
    // DataSource
    single { HistoryLocalDataSourceImpl(get()) } bind HistoryLocalDataSource::class
    
    // Repository
    single { HistoryRepositoryImpl(get()) } bind HistoryRepository::class
}
