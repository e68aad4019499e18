/*
 * Starts the global Koin container with every shared dependency module, then initialises
 * SingleInstanceHelper. Callers can add their own configuration through appDeclaration and one
 * extra module, which are registered alongside platformModule() and the fixed linkModules list.
 */
package com.example.shared.di

import cn.evvitra.ad.inland.support.SingleInstanceHelper
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

import com.example.shared.base.database.di.databaseModule
import com.example.shared.base.network.di.networkModule
import com.example.shared.feature.adblock.di.adBlockModule
import com.example.shared.feature.advertisement.di.adModule
import com.example.shared.feature.baiduDisk.di.baiduDiskModule
import com.example.shared.feature.detail.di.detailModule
import com.example.shared.feature.device.di.deviceModule
import com.example.shared.feature.home.di.homeModule
import com.example.shared.feature.mainPage.bottomNav.di.mainPageModule
import com.example.shared.feature.mine.di.mineModule
import com.example.shared.feature.remoteBind.di.remoteBindModule
import com.example.shared.feature.remoteControl.di.controlModule
import com.example.shared.feature.search.di.searchModule
import com.example.shared.feature.tool.di.toolModule
import com.example.shared.feature.toolMedia.di.toolMediaModule
import com.example.shared.feature.topic.di.topicModule
import com.example.shared.feature.user.di.userModule
import com.example.shared.navigraph.di.navigationModule
import com.example.shared.platform.platformModule
import com.example.shared.tcastprotocol.di.tcastProtocolModule

/**
 * 组织所有功能模块
 */
fun actualInitKoin(
    appDeclaration: KoinApplication.() -> Unit = {},
    module: Module = module { }
) {
    startKoin {
        // appDeclaration runs inside the start block, so caller settings are applied to the same
        // application before modules() loads the definitions.
        appDeclaration()
        modules(platformModule() + module + linkModules)
    }
    // Runs only after startKoin has returned, so the container is already started when
    // SingleInstanceHelper.initialize is called.
    initSingleInstance()
}

private fun initSingleInstance()
{
    // 初始化单例
    SingleInstanceHelper.initialize()
}


// 功能模块列表
val linkModules: List<Module> = buildList {
    // Built once when the file's top-level properties are initialised; the list order is the order
    // in which these modules are passed to modules().
    add(databaseModule)
    add(networkModule)
    add(mainPageModule)
    add(adBlockModule)
    add(tcastProtocolModule)
    add(navigationModule)
    add(adModule)
    add(homeModule)
    add(deviceModule)
    add(topicModule)
    add(toolModule)
    add(toolMediaModule)
    add(userModule)
    add(baiduDiskModule)
    add(detailModule)
    add(mineModule)
    add(searchModule)
    add(remoteBindModule)
    add(controlModule)
}
