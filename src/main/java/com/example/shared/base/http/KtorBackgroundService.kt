package com.example.shared.base.http

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.example.shared.foundation.utils.KmpLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * 电视连接期间的前台服务：持有一份 [KtorServerManager] 引用，使手机文件服务（/media、/apk、/doc）
 * 在应用退到后台时仍可被电视拉取；服务销毁时释放这份引用。
 * 由 AppApplication 在设备连接时启动、断开时停止。
 */
class KtorBackgroundService : Service() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var startJob: Job? = null
    @Volatile private var holdsServer = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val notification = buildNotification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        startJob = scope.launch {
            val manager = serverManager() ?: return@launch
            withContext(NonCancellable) { holdsServer = manager.startServer() }
            KmpLogUtils.i(TAG, "file server started=$holdsServer port=${manager.port}")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onDestroy() {
        val job = startJob
        val manager = serverManager()
        if (manager != null) {
            CoroutineScope(Dispatchers.Default).launch {
                job?.join()
                if (holdsServer) {
                    holdsServer = false
                    manager.stopServer()
                }
            }
        }
        scope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun serverManager(): KtorServerManager? =
        runCatching { GlobalContext.get().get<KtorServerManager>() }
            .onFailure { KmpLogUtils.w(TAG, "no KtorServerManager: ${it.message}") }
            .getOrNull()

    private fun buildNotification(): Notification {
        val manager = getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(CHANNEL_NAME)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val TAG = "KtorBackgroundService"
        private const val CHANNEL_ID = "ktor_background_service"
        private const val CHANNEL_NAME = "电视投屏服务"
        private const val NOTIFICATION_ID = 0x6537
    }
}
