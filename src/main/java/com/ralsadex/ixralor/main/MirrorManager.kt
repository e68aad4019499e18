/*
 * Runs one screen-mirroring session to a device at a given IP in three timed suspend stages:
 * browse for a matching service, connect to it, then start mirroring. Each stage turns listener
 * callbacks into a coroutine result. Every start and stop bumps a session number, and every
 * callback and stage boundary checks it, so work from an older session becomes a no-op. The
 * startup coroutine, the listeners and the handle* cleanup helpers share state and
 * currentServiceInfo, and listener work is re-posted onto the main-dispatcher scope. init must run
 * first, because startMirror reads the application field it sets.
 */
package com.ralsadex.ixralor.main

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log

import cn.evvitra.ad.inland.support.BrowseListener
import cn.evvitra.ad.inland.support.CastStateListener
import cn.evvitra.ad.inland.support.LelinkBindCallback
import cn.evvitra.ad.inland.support.LelinkConnectionListener
import cn.evvitra.ad.inland.support.LelinkManager

import com.example.shared.platform.getDeviceId
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.bean.CastBean
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

object MirrorManager {

    private const val LELINK_APP_KEY = "YOUR_LELINK_APP_KEY"
    private const val LELINK_APP_SECRET = "YOUR_LELINK_APP_SECRET"
    /**
     * startMirror applies each timeout to its own stage, so a start that stalls in every stage
     * fails at most 10 + 10 + 15 = 35 seconds after it began.
     */
    private const val BROWSE_TIMEOUT_MS = 10_000L
    private const val CONNECT_TIMEOUT_MS = 10_000L
    private const val START_MIRROR_TIMEOUT_MS = 15_000L
    private const val BITRATE_LEVEL = 4
    private const val RESOLUTION_LEVEL = 1
    private const val MIRROR_AUDIO_ENABLE = false
    /**
     * onError treats these two extra codes as an ordinary stop and sends them to handleStopped
     * rather than failure handling.
     */
    private const val MIRROR_ERROR_FORCE_STOP = 211031
    private const val MIRROR_ERROR_PREEMPT_STOP = 211030

    /**
     * Within one startup the state moves IDLE, BROWSING, CONNECTING, STARTING, MIRRORING, and the
     * stop, failure and timeout handlers set it back to IDLE.
     */
    enum class State {
        IDLE,
        BROWSING,
        CONNECTING,
        STARTING,
        MIRRORING
    }

    /**
     * Records which withTimeout was running, so handleTimeout knows how much of the startup to
     * undo.
     */
    enum class TimeoutStage {
        BROWSING,
        CONNECTING,
        STARTING
    }

    private lateinit var application: Application

    /**
     * Only initLelink sets this, and only when its calls complete without throwing; startMirror
     * retries initLelink while it is false.
     */
    @Volatile
    private var initialized: Boolean = false

    var isMirroring: Boolean = false

    // Each start/stop bumps the session so callbacks of older sessions are ignored.
    private val sessionGenerator = AtomicLong(0)
    /**
     * The startup coroutine for the current session; it finishes once onStart resumes
     * startMirrorInternal, so after that there is nothing to cancel.
     */
    private var mirrorJob: Job? = null
    /**
     * SupervisorJob keeps one failing child from cancelling the scope. Main.immediate runs
     * listener work on the main thread and skips a re-dispatch when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @Volatile
    private var state: State = State.IDLE
    /**
     * Set as soon as browsing succeeds, before connecting, so that stop, failure and timeout
     * handling can disconnect it even if the connection never completed.
     */
    private var currentServiceInfo: LelinkServiceInfo? = null

    /**
     * In a process other than the main one, the application is still stored but the Lelink setup
     * is skipped.
     */
    fun init(application: Application) {
        if (initialized) return
        this.application = application
        if (isMainProcess()) {
            initLelink(application)
        }
    }

    /**
     * Any running or half-started session is torn down first, so at most one startup coroutine
     * owns the shared state.
     */
    fun startMirror(deviceIp: String) {
        if (!initialized) {
            initLelink(application)
        }
        if (isMirroring || state != State.IDLE) {
            stopMirror()
        }
        // Captured before launching. If this value is 5 and stopMirror later bumps the counter to
        // 6, every callback and check still holding 5 is ignored.
        val session = sessionGenerator.incrementAndGet()
        mirrorJob?.cancel()
        mirrorJob = null
        val startupJob = scope.launch {
            var currentStage = TimeoutStage.BROWSING

            state = State.BROWSING
            currentServiceInfo = null

            try {
                val browsedServiceInfo = withTimeout(BROWSE_TIMEOUT_MS) {
                    browseDevice(session, deviceIp)
                }
                // Throws CancellationException when the session expired, which the catch below
                // only logs, so a newer session's state is left untouched.
                ensureSessionActive(session)

                currentStage = TimeoutStage.CONNECTING
                state = State.CONNECTING
                currentServiceInfo = browsedServiceInfo
                val connectedServiceInfo = withTimeout(CONNECT_TIMEOUT_MS) {
                    connectDevice(session, browsedServiceInfo)
                }
                ensureSessionActive(session)

                currentStage = TimeoutStage.STARTING
                state = State.STARTING
                withTimeout(START_MIRROR_TIMEOUT_MS) {
                    startMirrorInternal(session, connectedServiceInfo)
                }
            } catch (e: TimeoutCancellationException) {
                Log.e(
                    "MirrorManager",
                    "镜像启动超时，阶段=$currentStage，deviceIp=$deviceIp",
                    e
                )
                handleTimeout(session, currentStage)
            } catch (e: CancellationException) {
                Log.d("MirrorManager", "镜像任务被取消，阶段=$currentStage，deviceIp=$deviceIp")
            } catch (e: Exception) {
                Log.e(
                    "MirrorManager",
                    "镜像启动失败，阶段=$currentStage，deviceIp=$deviceIp，message=${e.message}",
                    e
                )
                handleFailure(session, e.message ?: "镜像启动失败")
            }
        }
        mirrorJob = startupJob
    }

    /**
     * Bumping the session first turns callbacks still in flight into no-ops before the cleanup
     * helpers run. The state becomes IDLE even if it already was.
     */
    fun stopMirror() {
        sessionGenerator.incrementAndGet()
        mirrorJob?.cancel()
        mirrorJob = null
        safeStopBrowse()
        currentServiceInfo?.let { safeDisconnect(it) }
        safeStopPlay()
        currentServiceInfo = null
        state = State.IDLE
    }

    /**
     * Succeeds with the first reported service whose m() equals targetIp and whose w() contains
     * "Lelink". Result code 1 with no match, and code 2, keep waiting until the browse timeout;
     * any other code fails the wait.
     */
    private suspend fun browseDevice(
        session: Long,
        targetIp: String
    ): LelinkServiceInfo = suspendCancellableCoroutine { continuation ->
        LelinkManager.o().r(object : BrowseListener {
            override fun onBrowse(resultCode: Int, services: MutableList<LelinkServiceInfo?>?) {
                // The callback is re-posted to the scope, and isActive is checked, because a
                // continuation that is resumed a second time throws.
                scope.launch {
                    if (!isSessionActive(session)) return@launch
                    if (!continuation.isActive) return@launch
                    if (resultCode == 1) {
                        val matchedService = services
                            ?.firstOrNull {
                                it != null &&
                                    it.m() == targetIp &&
                                    it.w()?.contains("Lelink") == true
                            }
                            ?: return@launch
                        safeStopBrowse()
                        continuation.resume(matchedService)
                    } else if (resultCode != 2) {
                        continuation.resumeWithException(
                            IllegalStateException("搜索设备失败，resultCode=$resultCode")
                        )
                    }
                }
            }
        })

        try {
            LelinkManager.o().F(true, true)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }

        // Runs when withTimeout or stopMirror cancels the wait, including a cancellation after a
        // failure to start.
        continuation.invokeOnCancellation {
            safeStopBrowse()
        }
    }

    private suspend fun connectDevice(
        session: Long,
        serviceInfo: LelinkServiceInfo
    ): LelinkServiceInfo = suspendCancellableCoroutine { continuation ->
        LelinkManager.o().s(object : LelinkConnectionListener {
            override fun onConnect(connectedService: LelinkServiceInfo, extra: Int) {
                scope.launch {
                    // A connection that arrives for an expired session, or after the wait has
                    // ended, is disconnected at once so it is not left behind.
                    if (!isSessionActive(session)) {
                        safeDisconnect(connectedService)
                        return@launch
                    }
                    if (!continuation.isActive) {
                        safeDisconnect(connectedService)
                        return@launch
                    }
                    continuation.resume(connectedService)
                }
            }

            override fun onDisconnect(disconnectedService: LelinkServiceInfo, what: Int, extra: Int) {
                scope.launch {
                    if (!isSessionActive(session)) return@launch
                    // Only a disconnect whose m() matches the requested service counts. During
                    // MIRRORING it ends the session through handleStopped; in the earlier stages
                    // it fails this wait if the wait is still pending.
                    if (disconnectedService.m() != serviceInfo.m()) return@launch
                    when (state) {
                        State.CONNECTING, State.STARTING -> {
                            if (continuation.isActive) {
                                continuation.resumeWithException(
                                    IllegalStateException("设备连接已断开，what=$what, extra=$extra")
                                )
                            }
                        }

                        State.MIRRORING -> handleStopped(session)
                        else -> Unit
                    }
                }
            }
        })

        try {
            LelinkManager.o().i(serviceInfo)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }

        continuation.invokeOnCancellation {
            safeDisconnect(serviceInfo)
        }
    }

    /**
     * Registers the cast listener, builds the player info, attaches a MirrorNotification, then
     * starts playback. It resumes when onStart moves the state to MIRRORING.
     */
    private suspend fun startMirrorInternal(
        session: Long,
        serviceInfo: LelinkServiceInfo
    ): Unit = suspendCancellableCoroutine { continuation ->
        LelinkManager.o().v(object : CastStateListener {
            override fun onStart(castBean: CastBean) {
                scope.launch {
                    if (!isSessionActive(session)) return@launch
                    // onStart counts only while STARTING, so a repeated onStart after MIRRORING,
                    // or after a reset to IDLE, changes nothing.
                    if (state != State.STARTING) return@launch
                    state = State.MIRRORING
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }

            override fun onPause(castBean: CastBean) = Unit

            override fun onStop(castBean: CastBean) {
                scope.launch {
                    if (!isSessionActive(session)) return@launch
                    handleStopped(session)
                }
            }

            override fun onLoading(castBean: CastBean) = Unit

            override fun onInfo(castBean: CastBean, what: Int, extra: Int) = Unit

            override fun onInfo(castBean: CastBean, what: Int, extra: String) = Unit

            override fun onError(castBean: CastBean, what: Int, extra: Int) {
                scope.launch {
                    if (!isSessionActive(session)) return@launch
                    // These codes only reset the state through handleStopped, while other errors
                    // also run the stop and disconnect helpers.
                    if (extra == MIRROR_ERROR_PREEMPT_STOP || extra == MIRROR_ERROR_FORCE_STOP) {
                        handleStopped(session)
                        return@launch
                    }
                    val errorMessage = getMirrorErrorMessage(what, extra)
                    // Before onStart, the error fails the wait and reaches startMirror's general
                    // catch, which calls handleFailure. Once mirroring has begun the continuation
                    // is no longer active, so handleFailure is called directly.
                    if (continuation.isActive) {
                        continuation.resumeWithException(IllegalStateException(errorMessage))
                    } else {
                        handleFailure(session, errorMessage)
                    }
                }
            }

            override fun onCompletion(castBean: CastBean, reason: Int) = Unit

            override fun onPositionUpdate(castBean: CastBean, position: Long, duration: Long) = Unit

            override fun onSeekComplete(castBean: CastBean, result: Int) = Unit

            override fun onVolumeChanged(castBean: CastBean, volume: Float) = Unit
        })

        val playerInfo = LelinkPlayerInfo().apply {
            P(serviceInfo)
            S(RESOLUTION_LEVEL)
            O(BITRATE_LEVEL)
            Q(false)
            R(1048625, false)
            R(1048632, true)
            R(1048658, MIRROR_AUDIO_ENABLE)
        }

        val notificationReceiver = MirrorNotification().apply {
            init(application, serviceInfo.p())
        }
        LelinkManager.o().t(notificationReceiver)

        try {
            LelinkManager.o().G(playerInfo)
        } catch (e: Exception) {
            notificationReceiver.onMirrorStop()
            continuation.resumeWithException(e)
        }

        continuation.invokeOnCancellation {
            safeStopPlay()
        }
    }

    /**
     * The initialized flag only shows whether these calls threw, not the success flag later passed
     * to onBindCallback. On success, that callback passes getDeviceId() to y inside runCatching,
     * so errors there are dropped.
     */
    private fun initLelink(context: Context) {
        try {
            LelinkManager.o().q(object : LelinkBindCallback {
                override fun onBindCallback(success: Boolean) {
                    LelinkManager.o().u(true)
                    if (success) {
                        runCatching {
                            LelinkManager.o().y(1, getDeviceId())
                        }
                    }
                }
            })
                .z(context, LELINK_APP_KEY, LELINK_APP_SECRET)
                .g()
            LelinkManager.o().w(65540)
            initialized = true
        } catch (e: Exception) {
            initialized = false
            Log.d("Lelink Init", "Lelink Init error ${e.message}")
        }
    }

    /**
     * A null process name, when the process list is null or the pid is not found, counts as the
     * main process, so a failed lookup still lets init proceed.
     */
    private fun isMainProcess(): Boolean {
        val pid = Process.myPid()
        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processName = am.runningAppProcesses?.find { it.pid == pid }?.processName
        return processName == null || processName == application.packageName
    }

    /**
     * Every start or stop increments the counter, so any session value captured earlier stops
     * matching from then on.
     */
    private fun isSessionActive(session: Long): Boolean = session == sessionGenerator.get()

    private fun ensureSessionActive(session: Long) {
        if (!isSessionActive(session)) {
            throw CancellationException("Mirror session expired")
        }
    }

    /**
     * Does nothing for a stale session or an already IDLE state, so a late error after a stop does
     * not repeat the cleanup.
     */
    private fun handleFailure(session: Long, message: String) {
        if (!isSessionActive(session) || state == State.IDLE) return
        Log.e("MirrorManager", "镜像失败，message=$message")
        safeStopBrowse()
        safeStopPlay()
        currentServiceInfo?.let { safeDisconnect(it) }
        currentServiceInfo = null
        state = State.IDLE
    }

    /**
     * Only resets the bookkeeping, without calling the stop or disconnect helpers; it serves
     * remote stops and drops.
     */
    private fun handleStopped(session: Long) {
        if (!isSessionActive(session) || state == State.IDLE) return
        currentServiceInfo = null
        state = State.IDLE
    }

    /**
     * Undoes work in step with the stage reached. A browse timeout only stops browsing, a connect
     * timeout also disconnects, and a start timeout also stops playback.
     */
    private fun handleTimeout(session: Long, stage: TimeoutStage) {
        if (!isSessionActive(session)) return
        safeStopBrowse()
        if (stage == TimeoutStage.CONNECTING || stage == TimeoutStage.STARTING) {
            currentServiceInfo?.let { safeDisconnect(it) }
        }
        if (stage == TimeoutStage.STARTING) {
            safeStopPlay()
        }
        currentServiceInfo = null
        state = State.IDLE
    }

    /**
     * Each safe helper swallows any exception from its call, so cleanup paths that call several in
     * a row always reach the later ones.
     */
    private fun safeStopBrowse() {
        runCatching { LelinkManager.o().H() }
    }

    private fun safeDisconnect(serviceInfo: LelinkServiceInfo) {
        runCatching { LelinkManager.o().j(serviceInfo) }
    }

    private fun safeStopPlay() {
        runCatching { LelinkManager.o().I() }
    }

    /**
     * For what 211000, extras 211002, 211001 and 211004 get fixed messages (permission denied,
     * this device unsupported, target unsupported). Other extras under 211000 report an
     * initialization failure with the extra, and any other what yields a generic message with both
     * codes.
     */
    private fun getMirrorErrorMessage(what: Int, extra: Int): String {
        return when (what) {
            211000 -> when (extra) {
                211002 -> "镜像权限被拒绝"
                211001 -> "当前设备不支持镜像"
                211004 -> "目标设备不支持镜像"
                else -> "镜像初始化失败，extra=$extra"
            }
            else -> "镜像发生异常，what=$what, extra=$extra"
        }
    }
}
