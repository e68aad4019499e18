/*
 * Reacts to the store's connection-completed effect by dispatching a phone-connected command back
 * through the same store and then starting the embedded server. Collection is launched from the
 * constructor on the given scope, so it begins when the handler is created and lasts until that
 * scope is cancelled.
 */
package com.example.shared.tcastprotocol.store


import com.example.shared.base.http.KtorServerManager
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.getDeviceName
import com.example.shared.tcastprotocol.model.TcastRequestCommand

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 连接处理器
 * 监听连接完成事件，触发推送手机已连接命令与启动Server
 */
class TcastConnectionHandler(
    private val tcastStore: TcastStore,
    private val serverManager: KtorServerManager,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) {
    
    companion object {
        private const val TAG = "TcastConnectionHandler"
    }
    
    init {
        // 监听连接完成事件
        scope.launch {
            // Only effects emitted after this collector subscribes reach it, since a SharedFlow
            // delivers to current subscribers beyond any replay it keeps.
            tcastStore.effects
                .collect { effect: TcastEffect ->
                    when (effect) {
                        is TcastEffect.ConnectionCompleted -> {
                            // The send command is dispatched before startServer runs, so the
                            // request enters the store first; the IMEI goes out empty and the name
                            // comes from getDeviceName.
                            KmpLogUtils.d(TAG, "Connection completed: ${effect.device.ip}")

                            // 1. 推送手机已连接命令
                            tcastStore.dispatch(TcastAction.SendCommand(
                                TcastRequestCommand.PromptPhoneConnectedCommand(
                                    phoneimei = "",             // 默认值
                                    phonename = getDeviceName()
                                )
                            ))
                            
                            // 2. 启动Server
                            serverManager.startServer()
                        }
                        else -> { /* ignore non-connection-completed effects */ }
                    }
                }
        }
    }
}
