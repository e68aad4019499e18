package com.example.shared.tcastprotocol.store

import cn.evvitra.ad.inland.support.kl8
import cn.evvitra.ad.inland.support.z43

/**
 * TCast 状态管理
 */
interface TcastStore {

    /**
     * 状态Flow
     */
    val state: kl8<TcastState>

    /**
     * 副作用Flow
     */
    val effects: z43<TcastEffect>

    /**
     * 分发Action
     */
    fun dispatch(action: TcastAction)

    /**
     * 释放资源
     */
    fun release()

}
