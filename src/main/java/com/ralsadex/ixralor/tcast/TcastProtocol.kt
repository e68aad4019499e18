package com.ralsadex.ixralor.tcast

import android.os.Build
import android.util.Log
import com.example.shared.platform.getDeviceId
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 电视局域网协议（手机侧）。
 *
 * - 发现/监听（UDP，默认端口 6537）：IP Messenger 格式的行
 *   "版本:包号:发送者名:发送者类型:指令号:附加段"。手机以 PHONE 身份广播上线（1），电视以应答（3）或
 *   上线（1）回复，附加段为 "名称:功能码:0:MAC"；下线为 2。
 * - 指令（TCP，默认端口 6553）：每包为 4 字节大端长度加 UTF-8 文本 "指令号>>参数>>参数"。连接后先发 159
 *   询问设备信息；若电视在 159 应答中声明算法 1 且设置了密钥（tcast.key），之后的包以 AES 加密。
 *
 * 地址与端口可由系统属性指定：tcast_broadcast_host（默认为 Wi-Fi 网段广播地址）、tcast_monitor_port、
 * tcast_command_port、tcast.key（默认空：不加密）。返回值：0 为成功（发送类为写出的字节数，>0 成功），负数为失败。
 */
class TcastProtocol {
    private val listeners = CopyOnWriteArrayList<TcastListener>()

    @Volatile
    private var broadcastHost: String? = null

    @Volatile
    private var udpSocket: DatagramSocket? = null
    private var packetNo = 0

    @Volatile
    private var tcpSocket: Socket? = null

    @Volatile
    private var tcpOut: DataOutputStream? = null

    @Volatile
    private var connectedIp: String? = null

    @Volatile
    private var encrypted = false

    private val udpPort: Int get() = Integer.getInteger("tcast_monitor_port", DEFAULT_UDP_PORT)
    private val tcpPort: Int get() = Integer.getInteger("tcast_command_port", DEFAULT_TCP_PORT)
    private val key: String get() = System.getProperty("tcast.key", "") ?: ""

    /** 以 Wi-Fi 地址推出网段广播地址（a.b.c.255）。 */
    fun setWifiBroadcastAddr(wifiIp: String) {
        broadcastHost = wifiIp.substringBeforeLast('.', wifiIp) + ".255"
    }

    fun addOnDeviceOnlineListener(listener: TcastListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeOnDeviceOnlineListener(listener: TcastListener) {
        listeners.remove(listener)
    }

    /** 打开监听套接字、开始接收电视的应答与上线广播，并广播一次手机上线。 */
    @Synchronized
    fun startMonitor(): Int {
        if (udpSocket == null) {
            val socket = runCatching {
                DatagramSocket(null).apply {
                    reuseAddress = true
                    broadcast = true
                    bind(InetSocketAddress(0))
                }
            }.getOrElse {
                Log.w(TAG, "startMonitor: ${it.message}")
                return -1
            }
            udpSocket = socket
            Thread({ receiveUdp(socket) }, "tcast-udp").apply { isDaemon = true }.start()
        }
        return if (sendUdp(CMD_ENTRY)) 0 else -2
    }

    @Synchronized
    fun stopMonitor(): Int {
        val socket = udpSocket ?: return 0
        sendUdp(CMD_EXIT)
        udpSocket = null
        socket.close()
        return 0
    }

    /** 与电视建立 TCP 连接并开始接收其指令。 */
    fun initAndStartRecv(ip: String): Int {
        disconnectTv()
        val socket = runCatching { Socket().apply { connect(InetSocketAddress(ip, tcpPort), CONNECT_TIMEOUT_MS) } }
            .getOrElse {
                Log.w(TAG, "connect $ip: ${it.message}")
                return -1
            }
        tcpSocket = socket
        tcpOut = DataOutputStream(socket.getOutputStream())
        connectedIp = ip
        encrypted = false
        Thread({ receiveTcp(ip, socket) }, "tcast-tcp").apply { isDaemon = true }.start()
        return 0
    }

    /** 向已连接的电视询问设备信息（159：手机名、密钥、手机标识）。 */
    fun send159(ip: String): Int {
        if (connectedIp != ip) return -1
        val secret = key
        val uuid = runCatching { getDeviceId() }.getOrDefault("")
        return if (write("159>>${Build.MODEL}>>$secret>>$uuid>>1") > 0) 0 else -2
    }

    /** 遥控按键（149）。 */
    fun sendKeyCode(keyCode: Int): Int = write("149>>$keyCode")

    fun sendRawCommand(command: String): Int = write(command)

    fun disconnectTv(): Int {
        val socket = tcpSocket ?: return 0
        tcpSocket = null
        tcpOut = null
        connectedIp = null
        runCatching { socket.close() }
        return 0
    }

    // ---------------------------------------------------------------- UDP

    private fun sendUdp(command: Int): Boolean {
        val socket = udpSocket ?: return false
        val host = System.getProperty("tcast_broadcast_host") ?: broadcastHost ?: return false
        val line = "1:${++packetNo}:${Build.MODEL}:PHONE:$command:${Build.MODEL}\u0000"
        val bytes = line.toByteArray(Charsets.UTF_8)
        return runCatching {
            socket.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName(host), udpPort))
        }.onFailure { Log.w(TAG, "udp send to $host: ${it.message}") }.isSuccess
    }

    private fun receiveUdp(socket: DatagramSocket) {
        val buffer = ByteArray(2048)
        while (!socket.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(packet)
            } catch (e: Exception) {
                return
            }
            val line = String(packet.data, 0, packet.length, Charsets.UTF_8).trimEnd('\u0000')
            val status = parseAnnouncement(packet.address.hostAddress ?: continue, line) ?: continue
            listeners.forEach { it.onDeviceStatusChanged(status) }
        }
    }

    // ---------------------------------------------------------------- TCP

    private fun write(text: String): Int {
        val out = tcpOut ?: return -1
        val plain = text.toByteArray(Charsets.UTF_8)
        val bytes = if (encrypted) aes(Cipher.ENCRYPT_MODE, plain) else plain
        return try {
            synchronized(out) {
                out.writeInt(bytes.size)
                out.write(bytes)
                out.flush()
            }
            bytes.size
        } catch (e: Exception) {
            Log.w(TAG, "send: ${e.message}")
            -2
        }
    }

    private fun receiveTcp(ip: String, socket: Socket) {
        try {
            val input = DataInputStream(socket.getInputStream())
            while (!socket.isClosed) {
                val length = input.readInt()
                if (length < 0 || length > MAX_PACKET) break
                val raw = ByteArray(length).also { input.readFully(it) }
                var text = String(raw, Charsets.UTF_8)
                if (encrypted && !PLAIN.matches(text)) {
                    text = String(aes(Cipher.DECRYPT_MODE, raw), Charsets.UTF_8)
                }
                val fields = text.split(">>")
                val type = fields.first().trim().toIntOrNull() ?: -1
                val data = text.toByteArray(Charsets.UTF_8)
                listeners.forEach { it.onCmd(ip, type, data, data.size) }
                if (type == 159 && fields.getOrNull(ALGORITHM_FIELD) == "1" && key.isNotEmpty()) {
                    encrypted = true
                }
            }
        } catch (e: Exception) {
            // 连接关闭或数据无法读取
        }
        if (tcpSocket === socket) {
            disconnectTv()
            listeners.forEach { it.onTcpDisconnected(ip) }
        }
    }

    private fun aes(mode: Int, bytes: ByteArray): ByteArray =
        Cipher.getInstance("AES/ECB/PKCS5Padding").run {
            init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            doFinal(bytes)
        }

    companion object {
        private const val TAG = "TcastProtocol"
        const val DEFAULT_UDP_PORT = 6537
        const val DEFAULT_TCP_PORT = 6553
        private const val CMD_ENTRY = 1
        private const val CMD_EXIT = 2
        private const val CMD_ANSWER = 3
        private const val CONNECT_TIMEOUT_MS = 5000
        private const val MAX_PACKET = 1 shl 20
        private const val ALGORITHM_FIELD = 6
        private val PLAIN = Regex("(?s)\\d+(>>.*)?")

        /**
         * 解析电视的 UDP 行（带或不带包号），返回其状态；不是电视发出的行返回 null。
         * 上线（1）与应答（3）为在线，下线（2）为离线。
         */
        fun parseAnnouncement(ip: String, line: String): DeviceStatus? {
            val f = line.split(':')
            val typeIndex = when {
                f.size > 4 && f[3].contains("TV") -> 3
                f.size > 3 && f[2].contains("TV") -> 2
                else -> return null
            }
            val command = f[typeIndex + 1].trim().toIntOrNull()?.and(0xff) ?: return null
            val extra = f.drop(typeIndex + 2)
            val online = when (command) {
                CMD_ENTRY, CMD_ANSWER -> true
                CMD_EXIT -> false
                else -> return null
            }
            return DeviceStatus(
                ip = ip,
                type = extra.getOrNull(0)?.takeIf { it.isNotEmpty() } ?: f[typeIndex - 1],
                mac = extra.getOrNull(3)?.replace("&#058", ":").orEmpty(),
                name = extra.getOrNull(1).orEmpty(),
                online = online,
            )
        }
    }
}
