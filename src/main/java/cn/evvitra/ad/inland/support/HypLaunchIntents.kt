package cn.evvitra.ad.inland.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.example.shared.platform.getDeviceId
import com.prisazo.hyp.sdk.HypOrientation
import com.prisazo.hyp.sdk.HypSdkCallback
import com.prisazo.hyp.sdk.android.assembly.DpGameActivity
import com.prisazo.hyp.sdk.android.assembly.HypAndroidSdkActivity
import java.lang.ref.WeakReference

/**
 * The launch intents of the game containers: what a launch hands on in extras, and the one
 * container on screen (closeGame finishes it). A launch's callback stays here, keyed by the
 * intent, until its container is gone.
 */
object HypLaunchIntents {
    private const val PREFIX = "com.prisazo.hyp.sdk."
    const val EXTRA_INITIAL_WEB_URL = PREFIX + "INITIAL_WEB_URL"
    private const val EXTRA_ORIENTATION = PREFIX + "ORIENTATION"
    private const val EXTRA_SHOW_CLOSE = PREFIX + "SHOW_CLOSE_BUTTON"
    private const val EXTRA_SDK_HOST = PREFIX + "SDK_HOST"
    private const val EXTRA_HOST_DEVICE_ID = PREFIX + "HOST_DEVICE_ID"
    private const val EXTRA_GAME_ID = PREFIX + "GAME_ID"
    private const val EXTRA_GAME_NAME = PREFIX + "GAME_NAME"
    private const val EXTRA_USER_ID = PREFIX + "USER_ID"
    private const val EXTRA_PHONE = PREFIX + "PHONE"
    private const val EXTRA_CALLBACK = PREFIX + "CALLBACK"

    @Volatile
    var activityRef: WeakReference<Activity>? = null
    private val callbacks = mutableMapOf<String, HypSdkCallback>()

    /** Opens a web page in the HYP container; false when the system can't start it. */
    fun openGame(context: Context, url: String, orientation: HypOrientation): Boolean {
        val intent = Intent(context, HypAndroidSdkActivity::class.java)
            .putExtra(EXTRA_INITIAL_WEB_URL, url)
            .putExtra(EXTRA_ORIENTATION, orientation.name)
            .putExtra(EXTRA_SHOW_CLOSE, true)
            .putExtra(EXTRA_SDK_HOST, true)
            .putExtra(EXTRA_HOST_DEVICE_ID, getDeviceId())
        return start(context, intent)
    }

    /** Starts the DP container for a game, with the user it is launched for. */
    fun openDp(context: Context, request: DpLaunchParams, callback: HypSdkCallback?): Boolean {
        val intent = Intent(context, DpGameActivity::class.java)
            .putExtra(EXTRA_GAME_ID, request.orderId)
            .putExtra(EXTRA_GAME_NAME, request.goodsname)
            .putExtra(EXTRA_USER_ID, request.userid)
            .putExtra(EXTRA_PHONE, request.phone)
            .putExtra(EXTRA_SDK_HOST, true)
            .putExtra(EXTRA_HOST_DEVICE_ID, getDeviceId())
        if (callback != null) {
            val key = "dp-" + System.nanoTime()
            synchronized(callbacks) { callbacks[key] = callback }
            intent.putExtra(EXTRA_CALLBACK, key)
        }
        return start(context, intent)
    }

    private fun start(context: Context, intent: Intent): Boolean {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return runCatching { context.startActivity(intent) }.isSuccess
    }

    fun closeGame() {
        activityRef?.get()?.finish()
    }

    fun releaseActivity(activity: Activity) {
        if (activityRef?.get() === activity) activityRef = null
    }

    fun clearLaunchExtras(intent: Intent) {
        intent.getStringExtra(EXTRA_CALLBACK)?.let { key -> synchronized(callbacks) { callbacks.remove(key) } }
        listOf(EXTRA_INITIAL_WEB_URL, EXTRA_ORIENTATION, EXTRA_SHOW_CLOSE, EXTRA_SDK_HOST, EXTRA_HOST_DEVICE_ID,
            EXTRA_GAME_ID, EXTRA_GAME_NAME, EXTRA_USER_ID, EXTRA_PHONE, EXTRA_CALLBACK).forEach(intent::removeExtra)
    }

    fun readCallback(intent: Intent): HypSdkCallback? =
        intent.getStringExtra(EXTRA_CALLBACK)?.let { key -> synchronized(callbacks) { callbacks[key] } }

    fun readHostDeviceId(intent: Intent): String = intent.getStringExtra(EXTRA_HOST_DEVICE_ID).orEmpty()
    fun readShowCloseButton(intent: Intent): Boolean = intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)
    fun isSdkHost(intent: Intent): Boolean = intent.getBooleanExtra(EXTRA_SDK_HOST, false)
    fun readGameId(intent: Intent): String = intent.getStringExtra(EXTRA_GAME_ID).orEmpty()
    fun readGameName(intent: Intent): String = intent.getStringExtra(EXTRA_GAME_NAME).orEmpty()
    fun readUserId(intent: Intent): String = intent.getStringExtra(EXTRA_USER_ID).orEmpty()
    fun readPhone(intent: Intent): String = intent.getStringExtra(EXTRA_PHONE).orEmpty()

    /** The screen orientation that the launch asked for (portrait when it named none). */
    fun readOrientation(intent: Intent): Int =
        when (intent.getStringExtra(EXTRA_ORIENTATION)) {
            HypOrientation.LANDSCAPE.name -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
}
