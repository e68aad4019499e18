package com.example.shared.platform

import android.content.Context
import com.example.shared.base.database.AppDatabase
import com.example.shared.base.database.getRoomDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Android 平台 DI 模块。
 * 提供 Android 特定的 AppDatabase 和 NetworkMonitor 单例。
 */
fun platformModule(): Module = module {
    // 数据库单例
    single<AppDatabase> {
        // Both singletons resolve Context from Koin, so a Context must be registered before either
        // is first requested.
        val context = get<Context>()
        getRoomDatabase(getDatabaseBuilder(context))
    }
    
    // 网络监听单例
    single<NetworkMonitor> {
        val context = get<Context>()
        AndroidNetworkMonitor(context)
    }
}
