package com.example.shared.navigraph.provider

import androidx.navigation.NavGraphBuilder
import com.example.shared.navigraph.controller.NavEventController

/**
 * 导航图接口
 */
interface NavGraph {
    /**
     * 导航图定义
     * 返回一个配置路由的 Lambda 表达式
     */
    val navGraph: NavGraphBuilder.(NavEventController) -> Unit
}
