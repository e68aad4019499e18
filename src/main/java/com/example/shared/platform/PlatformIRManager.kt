/*
 * Sends remote-control actions as infrared signals. The constructor looks up ConsumerIrManager
 * from the stored app context. sendRemoteKey maps an action to a key code, builds a pattern with
 * RcaPattern and transmits it at the carrier frequency. The platform context must be set before
 * construction. After release, every send returns false.
 */
package com.example.shared.platform

import android.content.Context
import android.hardware.ConsumerIrManager
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.tcastprotocol.remote.RemoteAction

/**
 * Android 平台红外管理器实现
 *
 * 使用 Android ConsumerIrManager API 发送红外信号
 */
class PlatformIRManager {
    private var irManager: ConsumerIrManager? = null

    init {
        val appContext = PlatformContextProvider.getAndroidPlatformContext().appContext
        // as? leaves irManager null when the service is missing, so hasIrEmitter and sendRemoteKey
        // then return false.
        irManager = appContext.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * 将 RemoteAction 映射到 TCL KEY_X 码
     */
    private fun mapRemoteActionToTclKey(action: RemoteAction): Int? {
        // Actions outside this list map to null and are never sent; each number is passed
        // unchanged to RcaPattern.buildPattern.
        return when (action) {
            RemoteAction.Power -> 213
            RemoteAction.Home -> 247
            RemoteAction.Back -> 249

            RemoteAction.VolumeUp -> 208
            RemoteAction.VolumeDown -> 209
            RemoteAction.WheelLeft -> 169
            RemoteAction.WheelRight -> 168
            RemoteAction.WheelDown -> 167
            RemoteAction.WheelUp -> 166
            RemoteAction.WheelCenter -> 11
            RemoteAction.Menu -> 98
            RemoteAction.SignalSource -> 92
            RemoteAction.Setting -> 48

            // 其余操作没有对应的红外按键码
            else -> null
        }
    }

    /**
     * 检查设备是否支持红外发射
     */
    fun hasIrEmitter(): Boolean {
        return irManager?.hasIrEmitter() ?: false
    }

    private companion object {
        // TCL 用户码
        private const val TCL_USER_CODE = 0x00

        // 载波频率 (38 kHz)
        private const val CARRIER_FREQUENCY = 38000
    }

    fun release() {
        irManager = null
    }

    fun sendRemoteKey(action: RemoteAction): Boolean {
        val manager = irManager ?: return false
        // Emitter presence is checked on every send, not once at construction.
        if (!manager.hasIrEmitter()) return false

        // An unmapped action and a transmit exception both yield false; true only means transmit
        // returned without throwing.
        return mapRemoteActionToTclKey(action)?.let { keyX ->
            val pattern = RcaPattern.buildPattern(TCL_USER_CODE, keyX)
            // Logs the key code and the whole pattern, in brackets, on each send.
            KmpLogUtils.d("PlatformIRManager", "keyCode=$keyX, pattern=${pattern.joinToString(prefix = "[", postfix = "]")}", )
            runCatching {
                manager.transmit(CARRIER_FREQUENCY, pattern)
                true
            }.getOrElse { _ ->
                false
            }
        } ?: false
    }
}
