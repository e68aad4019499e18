/*
 * Wraps one TcastProtocol instance for discovering devices over Wi-Fi and sending them commands.
 * Monitoring needs the connected Wi-Fi IP as a broadcast address. Platform listeners are adapted
 * into TcastListener bridges that split status changes into online and offline calls. Those
 * bridges are remembered so the exact same object can be unregistered later. The other calls
 * forward their int status codes unchanged.
 */
package com.example.shared.platform

import com.example.shared.foundation.utils.KmpLogUtils
import com.ralsadex.ixralor.tcast.DeviceStatus
import com.ralsadex.ixralor.tcast.TcastListener
import com.ralsadex.ixralor.tcast.TcastProtocol

class PlatformTcastProtocol constructor() {
    private val protocol = TcastProtocol()
    /**
     * The map is keyed by the caller's listener; removal must hand the protocol the same
     * TcastListener instance it was given.
     */
    private val listenerBridge = mutableMapOf<OnDeviceOnlineListener, TcastListener>()

    fun startMonitor(): Int {
        val wifiIp = getConnectedWifiIP(null)
        // This returns -1 without calling the protocol when no usable Wi-Fi IP is found.
        if (wifiIp.isNullOrBlank()) {
            KmpLogUtils.w("PlatformTcastProtocol", "startMonitor failed: Wi-Fi IP is empty")
            return -1
        }
        // The broadcast address must be set before startMonitor, which reads it.
        protocol.setWifiBroadcastAddr(wifiIp)
        return protocol.startMonitor()
    }

    fun stopMonitor(): Int {
        return protocol.stopMonitor()
    }

    fun addOnDeviceOnlineListener(listener: OnDeviceOnlineListener) {
        // getOrPut reuses the existing bridge when the same listener is added twice, so only one
        // map entry exists per listener.
        val bridge = listenerBridge.getOrPut(listener) {
            object : TcastListener {
                override fun onDeviceStatusChanged(device: DeviceStatus) {
                    // A single status callback is split by isOnline() into the listener's separate
                    // online and offline methods, passing the same ip, type, mac and name.
                    if (device.isOnline()) {
                        listener.onDeviceOnline(device.ip, device.type, device.mac, device.name)
                    } else {
                        listener.onDeviceOffline(device.ip, device.type, device.mac, device.name)
                    }
                }

                override fun onCmd(ip: String, type: Int, data: ByteArray, length: Int) {
                    listener.onCmd(ip, type, data, length)
                }

                override fun onTcpDisconnected(ip: String) {
                    listener.onTcpDisconnected(ip)
                }
            }
        }
        protocol.addOnDeviceOnlineListener(bridge)
    }

    fun removeOnDeviceOnlineListener(listener: OnDeviceOnlineListener) {
        // A listener that was never added, or was already removed, is ignored without touching the
        // protocol.
        val bridge = listenerBridge.remove(listener) ?: return
        protocol.removeOnDeviceOnlineListener(bridge)
    }

    /**
     * This and the methods below pass their arguments to the protocol and return its status code
     * as is.
     */
    fun initAndStartRecv(ip: String): Int {
        return protocol.initAndStartRecv(ip)
    }

    fun send159(ip: String): Int {
        return protocol.send159(ip)
    }

    fun sendKeyCode(keyCode: Int): Int {
        return protocol.sendKeyCode(keyCode)
    }

    fun sendRawCommand(command: String): Int {
        return protocol.sendRawCommand(command)
    }

    fun disconnectTv(): Int {
        return protocol.disconnectTv()
    }
}
