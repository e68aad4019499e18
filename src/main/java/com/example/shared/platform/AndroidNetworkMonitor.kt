/*
 * Tracks Wi-Fi connectivity and the Wi-Fi IPv4 address as two StateFlows fed by a
 * ConnectivityManager callback. start registers that callback for Wi-Fi networks only. It then
 * seeds both flows from the active network, and the callback keeps them current until stop
 * unregisters it.
 */
package com.example.shared.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.annotation.RequiresPermission
import com.example.shared.foundation.utils.KmpLogUtils
import java.net.Inet4Address
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AndroidNetworkMonitor(
    private val context: Context
) : NetworkMonitor {

    /**
     * True only while a Wi-Fi network is reported; it stays false until start runs.
     */
    private val _isNetworkAvailable = MutableStateFlow(false)
    override val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable
    
    private val _localIp = MutableStateFlow<String?>(null)
    override val localIp: StateFlow<String?> = _localIp

    companion object {
        const val TAG = "NetworkMonitor"
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Returns the first IPv4 address of the active network, or null when there is no active
     * network or it is not Wi-Fi; IPv6 addresses are skipped.
     */
    private fun currentWifiIpv4(): String? {
        val network = connectivityManager.activeNetwork ?: return null
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return null
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return null
        val lp = connectivityManager.getLinkProperties(network) ?: return null
        return lp.linkAddresses
            .asSequence()
            .map { it.address }
            .filterIsInstance<Inet4Address>()
            .map { it.hostAddress }
            .firstOrNull()
    }

    private fun isWifiCurrentlyConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // 假设可用，具体网络类型需要在 onCapabilitiesChanged 中确认
            _isNetworkAvailable.value = true
        }

        // Replaces the optimistic true from onAvailable with whether the network really has Wi-Fi
        // transport.
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // 检查是否有 Wi-Fi 传输能力
            _isNetworkAvailable.value = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            // Makes the same first-IPv4 pick as currentWifiIpv4, but for the network the callback
            // reports.
            _localIp.value = linkProperties.linkAddresses
                .asSequence()
                .map { it.address }
                .filterIsInstance<Inet4Address>()
                .map { it.hostAddress }
                .firstOrNull()
        }

        override fun onLost(network: Network) {
            // Losing a matching network resets both flows to their initial values.
            _isNetworkAvailable.value = false
            _localIp.value = null
        }
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    override fun start() {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        runCatching {
            // A registration failure is only logged, and start still seeds the flows below.
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }.onFailure { e ->
            KmpLogUtils.w(TAG, e.message ?: "")
        }
        // Seeding after registering gives subscribers a current value even if no callback fires
        // soon.
        _isNetworkAvailable.value = isWifiCurrentlyConnected()
        _localIp.value = currentWifiIpv4()
    }

    override fun stop() {
        runCatching {
            // Failures are logged with a stack trace and not rethrown.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }.onFailure { e ->
            KmpLogUtils.w(TAG, e.message ?: "")
            e.printStackTrace()
        }
    }
}
