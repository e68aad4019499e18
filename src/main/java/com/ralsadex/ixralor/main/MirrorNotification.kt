/*
 * Builds the ongoing notification shown while the screen is being mirrored, and wires its tap and
 * its action button to a one-shot broadcast that stops mirroring. init must run first: it stores
 * the context, the device name and the stop intent that createNotification and createNotifyChannel
 * read, and it registers a MirrorStopReceiver for that action. createNotification picks a compat
 * builder with a channel on API 26 and above, or the plain builder below that. onMirrorStop undoes
 * the registration made in init.
 */
package com.ralsadex.ixralor.main

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import cn.evvitra.ad.inland.support.MirrorNotificationReceiver

class MirrorNotification : MirrorNotificationReceiver() {
    /**
     * Receiver registered in init; null means none is registered, which makes onMirrorStop a
     * no-op.
     */
    private var mirrorStopReceiver: MirrorStopReceiver? = null

    @SuppressLint("LaunchActivityFromNotification")
    override fun createNotification(): Notification {
        //判断sdk版本是否大于8.0
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_ONE_SHOT lets the intent fire once, so the content tap and the action button
            // share a single stop. FLAG_CANCEL_CURRENT drops any earlier pending intent before
            // this one is made.
            val startPendingIntent = PendingIntent.getBroadcast(
                mContext, 0, mBroadCastIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            mButtonTxt = "停止镜像"
            // For example, device name "TV" gives "已连接到TV"; a null or empty name falls back to
            // "接收端".
            mTitleTxt = "已连接到" + (if (!mDeviceName.isNullOrEmpty()) mDeviceName else "接收端")
            // setChannelId below replaces this constructor channel ID, so the notification lands
            // on the channel built in createNotifyChannel.
            NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(getAppIcon(mContext))
                .setContentTitle(getAppName(mContext))
                .setOngoing(true)
                .setContentText(mTitleTxt)
                .setChannelId(NTF_SCREENCAPTURE_CHANNEL)  //设置唯一的id
                .setContentIntent(startPendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        mButtonTxt, startPendingIntent
                    ).build()
                )
                .build()
        } else {
            val startPendingIntent = PendingIntent.getBroadcast(
                mContext, 0, mBroadCastIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            mButtonTxt = "停止镜像"
            mTitleTxt = "已连接到" + (if (!mDeviceName.isNullOrEmpty()) mDeviceName else "接收端")
            // This builder takes no channel because channels do not exist below API 26; the
            // priority set here stands in for channel importance.
            val builder = Notification.Builder(mContext)
            builder.setSmallIcon(getAppIcon(mContext))
                .setContentTitle(getAppName(mContext))
                .setOngoing(true)
                .setContentText(mTitleTxt)
                .setContentIntent(startPendingIntent)
                .addAction(0, mButtonTxt, startPendingIntent)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()
        }
    }

    /**
     * NotificationChannel exists only from API 26, so older devices get null.
     */
    override fun createNotifyChannel(): NotificationChannel? {//安卓8.0以下没有通知渠道
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }
        // The ID must match the setChannelId value in createNotification, or the notification
        // would target a channel that was never created.
        val channel = NotificationChannel(
            NTF_SCREENCAPTURE_CHANNEL, NTF_SCREENCAPTURE_NAME, NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "镜像投屏中"
        channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        return channel
    }

    /**
     * Returns the icon resource ID from the app's manifest; 0 is returned if reading it throws.
     */
    fun getAppIcon(context: Context): Int {
        try {
            return context.applicationInfo.icon
        } catch (e: Exception) {
            Log.w(TAG, e)
        }
        return 0
    }

    /**
     * Returns the app's display label, or null if the lookup throws.
     */
    fun getAppName(context: Context): String? {
        try {
            val pm = context.packageManager
            return pm.getApplicationLabel(context.applicationInfo).toString()
        } catch (e: Exception) {
            Log.w(TAG, e)
        }
        return null
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun init(context: Context, devName: String?) {
        mDeviceName = devName
        mContext = context
        Log.i(TAG, "init")
        mBroadCastIntent = Intent(STOP_ACTION)
        mBroadCastIntent.setPackage(context.packageName)
        // The class and package make the stop intent explicit, aimed at MirrorStopReceiver in this
        // app.
        mBroadCastIntent.setClass(context, MirrorStopReceiver::class.java)
        val receiver = MirrorStopReceiver()
        mirrorStopReceiver = receiver
        val filter = IntentFilter(STOP_ACTION)
        // From API 34 a context-registered receiver must declare whether it is exported, so the
        // flag-taking overload is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            return
        }
        context.registerReceiver(receiver, filter)
    }

    override fun onMirrorStop() {
        try {
            Log.i(TAG, "=========onMirrorStop ========= ")
            // The reference is cleared after unregistering, so a second call returns here and does
            // not unregister twice.
            val receiver = mirrorStopReceiver ?: return
            mContext.unregisterReceiver(receiver)
            mirrorStopReceiver = null
        } catch (e: java.lang.Exception) {
            Log.w(TAG, e)
        }
    }

    companion object {
        private const val TAG = "MirrorNotification"

        /**
         * 停止镜像的广播 action（通知点击时发送）
         */
        private const val STOP_ACTION = "com.hpplay.source.mirror.stop"

        //通知id
        private const val NOTIFICATION_CHANNEL_ID = "lelink_screen_capture_notification_id"
        /**
         * Shared by the channel and the builder's setChannelId, so the two stay in step.
         */
        private const val NTF_SCREENCAPTURE_CHANNEL = "lelink_screen_capture_notification_channel"
        private const val NTF_SCREENCAPTURE_NAME = "lelink_mirror"
    }
}
