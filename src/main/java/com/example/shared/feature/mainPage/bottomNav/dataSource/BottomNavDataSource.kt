package com.example.shared.feature.mainPage.bottomNav.dataSource

import com.example.shared.feature.mainPage.bottomNav.domain.BottomNavigationResponse

/**
 * 底部导航数据源接口
 */
interface BottomNavDataSource {
    /**
     * 获取底部导航配置
     */
    suspend fun getBottomNavigation(): Result<BottomNavigationResponse>
}
