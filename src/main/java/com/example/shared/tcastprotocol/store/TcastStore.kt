package com.example.shared.tcastprotocol.store

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * TCast 状态管理
 */
interface TcastStore {

    /**
     * 状态Flow
     */
    val state: StateFlow<TcastState>

    /**
     * 副作用Flow
     */
    val effects: SharedFlow<TcastEffect>

    /**
     * 分发Action
     */
    fun dispatch(action: TcastAction)

    /**
     * 释放资源
     */
    fun release()

}
