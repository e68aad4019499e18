/*
 * Requests Android runtime permissions for audio recording, location, camera and media access, and
 * reports media access as a PermissionState. Every XXPermissions request first resolves a
 * ComponentActivity, from the constructor's context or from PlatformContextProvider, and is
 * skipped when none exists. Audio, location, camera, audio-media and document requests go through
 * XXPermissions with a PermissionInterceptor carrying an explanation text. Image and video
 * requests go through NativeMediaPermissionRequester instead. Media callbacks report the state
 * re-read through getPermissionStats, not the raw grant result, so a partial Android 14 grant
 * comes back as Limited.
 */
package com.example.shared.platform

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.example.shared.feature.toolMedia.bean.MediaPermissionCallback
import com.example.shared.feature.toolMedia.bean.PermissionMediaType
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.foundation.utils.KmpLogUtils

/**
 * The context is typed Any? so a non-activity value can be passed; the activity property then
 * falls back to the shared platform context.
 */
class PlatformPermission(private val context: Any?) {
    private companion object {
        const val TAG = "PlatformPermission"
    }

    /**
     * 请求录音权限
     */
    fun requestRecordAudioPermission(callback: PermissionCallback) {
        // When no activity can be resolved, no request is made and the callback is not invoked.
        val currentActivity = activity
        currentActivity?.let { activity ->
            XXPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor("语音控制使用权限需要获取设备的录音权限"))
                .request(object : OnPermissionCallback {
                    // allGranted is forwarded as-is, so a partial grant reports false here as
                    // well.
                    override fun onGranted(list: MutableList<String>, allGranted: Boolean) {
                        callback.onPermissionResult(allGranted)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        callback.onPermissionResult(false)
                    }
                })
        }
    }

    /**
     * 请求定位权限
     */
    fun requestLocationPermission(callback: PermissionCallback) {
        val currentActivity = activity
        currentActivity?.let { activity ->
            XXPermissions.with(activity)
                .permission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .interceptor(PermissionInterceptor("应用需要读取您的网络位置信息搜索附近设备"))
                .request(object : OnPermissionCallback {
                    // With both location permissions requested, granting only coarse location
                    // makes allGranted false, and the caller receives false.
                    override fun onGranted(list: MutableList<String>, allGranted: Boolean) {
                        callback.onPermissionResult(allGranted)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        callback.onPermissionResult(false)
                    }
                })
        }
    }

    /**
     * 请求相机权限
     */
    fun requestCameraPermission(callback: PermissionCallback) {
        val currentActivity = activity
        currentActivity?.let { activity ->
            XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .interceptor(PermissionInterceptor("摄像头将用来完成二维码扫描功能"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(list: MutableList<String>, allGranted: Boolean) {
                        callback.onPermissionResult(allGranted)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        callback.onPermissionResult(false)
                    }
                })
        }
    }

    /**
     * Re-evaluated on every access, so each request uses whichever activity is current at that
     * moment.
     */
    private val activity: ComponentActivity?
        get() = (context as? ComponentActivity)
            ?: (PlatformContextProvider.androidPlatformContext.activity as? ComponentActivity)


    /**
     * Image and Video take the native branch and return early; Audio and any other type fall
     * through to XXPermissions with the permissions from mediaPermissions.
     */
    fun requestPermission(type: PermissionMediaType, callback: MediaPermissionCallback) {
        val permissions = mediaPermissions(type)
        if (shouldUseNativeMediaPermission(type)) {
            requestNativeMediaPermission(
                mediaType = type,
                permissions = permissions,
                callback = callback,
                source = "requestPermission",
                description = mediaPermissionDescription(type)
            )
            return
        }
        val currentActivity = activity
        currentActivity?.let { activity ->
            XXPermissions.with(activity)
                .permission(*permissions)
                .interceptor(PermissionInterceptor(mediaPermissionDescription(type)))
                .request(object : OnPermissionCallback {
                    // Both outcomes recompute the state rather than trusting the library's flags;
                    // this lets the same callback report Granted, Limited or Denied.
                    override fun onGranted(list: MutableList<String>, allGranted: Boolean) {
                        callback.onPermissionResult(getPermissionStats(type))
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        callback.onPermissionResult(getPermissionStats(type))
                    }
                })
        }
    }

    /**
     * For example, Audio on API 34 yields READ_MEDIA_AUDIO, and Document on API 29 yields
     * READ_EXTERNAL_STORAGE.
     */
    private fun mediaPermissions(mediaType: PermissionMediaType): Array<String> {
        // READ_MEDIA_* permissions exist from API 33. Below that, one storage permission covers
        // every media type. From API 30 Document asks for all-files access instead.
        return if (mediaType == PermissionMediaType.Document && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (mediaType) {
                PermissionMediaType.Video -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                PermissionMediaType.Image -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                PermissionMediaType.Audio -> arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                else -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
        } else {
            // Below API 33 every type, Document below API 30 included, asks for READ_EXTERNAL_STORAGE.
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * The returned text is shown to the user through PermissionInterceptor or
     * PermissionDescriptionPopup; Document and any unlisted type share the storage message.
     */
    private fun mediaPermissionDescription(mediaType: PermissionMediaType): String {
        return when (mediaType) {
            PermissionMediaType.Image -> "图片播放需要访问您设备上的图片文件"
            PermissionMediaType.Video -> "视频播放需要访问您设备上的视频文件"
            PermissionMediaType.Audio -> "音频播放需要访问您设备上的音频文件"
            else -> "投屏文件需要访问您的存储文件才能使用"
        }
    }

    /**
     * The description popup is shown before the system request and dismissed when the result
     * arrives or when the launch fails, so it does not stay on screen.
     */
    private fun requestNativeMediaPermission(
        mediaType: PermissionMediaType,
        permissions: Array<String>,
        callback: MediaPermissionCallback,
        source: String,
        description: String? = null
    ) {
        val currentActivity = activity
        // The popup needs both an activity and non-empty text; requestAdditionalMediaSelection
        // passes null, so that path shows no popup.
        val dialog = if (currentActivity != null && !description.isNullOrEmpty()) {
            PermissionDescriptionPopup().also { it.show(currentActivity, description) }
        } else {
            null
        }

        // The lambda's raw result is only logged; the state sent to the caller is read again after
        // the system dialog closes.
        val launched = NativeMediaPermissionRequester.request(permissions) { result ->
            dialog?.dismiss()
            val afterState = getPermissionStats(mediaType)
            KmpLogUtils.i(
                TAG,
                "$source native result: type=$mediaType, result=$result, afterState=$afterState"
            )
            callback.onPermissionResult(afterState)
        }
        KmpLogUtils.i(
            TAG,
            "$source native launch: type=$mediaType, permissions=${permissions.joinToString()}, launched=$launched"
        )
        // A request that could not be launched produces no result lambda, so the caller is
        // answered here with NotDetermined to avoid leaving it waiting.
        if (!launched) {
            dialog?.dismiss()
            callback.onPermissionResult(PermissionState.NotDetermined)
        }
    }

    /**
     * Only the visual media types use the native requester; every other type goes through
     * XXPermissions.
     */
    private fun shouldUseNativeMediaPermission(mediaType: PermissionMediaType): Boolean {
        return mediaType == PermissionMediaType.Image || mediaType == PermissionMediaType.Video
    }
    
    /**
     * Lets the user change which photos or videos are shared. On Android 14+ for Image or Video,
     * the full and user-selected permissions are requested natively; every other case reuses
     * requestPermission.
     */
    fun requestAdditionalMediaSelection(type: PermissionMediaType, callback: MediaPermissionCallback) {
        val currentActivity = activity
        val sdkInt = Build.VERSION.SDK_INT
        val android14OrAbove = sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        val visualMediaType = type == PermissionMediaType.Image || type == PermissionMediaType.Video
        // Read only for the log line, which makes it possible to compare states before and after
        // the reselection.
        val beforeState = getPermissionStats(type)
        KmpLogUtils.i(
            TAG,
            "requestAdditionalMediaSelection start: type=$type, sdk=$sdkInt, isAndroid14OrAbove=$android14OrAbove, isVisualMediaType=$visualMediaType, beforeState=$beforeState, hasActivity=${currentActivity != null}; expect media selector when Android14+ visual media"
        )
        // Unlike requestPermission, this path answers the caller when no activity exists rather
        // than returning silently.
        if (currentActivity == null) {
            KmpLogUtils.e(
                TAG,
                "requestAdditionalMediaSelection blocked: activity is null, cannot open media selector"
            )
            callback.onPermissionResult(PermissionState.NotDetermined)
            return
        }
        if (android14OrAbove && visualMediaType) {
            val permissions = additionalMediaPermissions(type)
            KmpLogUtils.i(
                TAG,
                "requestAdditionalMediaSelection request: use native Android14 partial-media branch, permissions=${permissions.joinToString()}, expectedAction=launch system media reselection dialog"
            )
            requestNativeMediaPermission(type, permissions, callback, "requestAdditionalMediaSelection", null)
        } else {
            KmpLogUtils.i(
                TAG,
                "requestAdditionalMediaSelection fallback: type=$type, reason=not Android14 visual-media reselection path, expectedAction=request normal permission"
            )
            requestPermission(type, callback)
        }
    }

    /**
     * The user-selected permission is included with the full media permission, so the system can
     * offer partial selection alongside full access.
     */
    private fun additionalMediaPermissions(mediaType: PermissionMediaType): Array<String> {
        return when (mediaType) {
            PermissionMediaType.Image -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )

            PermissionMediaType.Video -> arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )

            else -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        }
    }
    
    /**
     * Document checks all-files access from API 30 and READ_EXTERNAL_STORAGE below it, and returns
     * Denied without an activity. Other types return NotDetermined without an activity.
     */
    fun getPermissionStats(type: PermissionMediaType): PermissionState {
        if (type == PermissionMediaType.Document) {
            val currentActivity = activity ?: return PermissionState.Denied
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                documentPermissionStatus
            } else {
                XXPermissions.isGranted(currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            return if (hasPermission) PermissionState.Granted else PermissionState.Denied
        }
        val currentActivity = activity ?: return PermissionState.NotDetermined

        // This set can differ from the one mediaPermissions requests; for example, the else branch
        // here checks only READ_MEDIA_AUDIO.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (type) {
                PermissionMediaType.Image -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                PermissionMediaType.Video -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                else -> arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            }
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        KmpLogUtils.i("MediaViewModel", "getPermissionStats: $type")

        // 检查完整权限
        val hasFullPermission = permissions.all {
            // all() requires every listed permission, although each branch lists only one.
            ContextCompat.checkSelfPermission(currentActivity, it) == PackageManager.PERMISSION_GRANTED
        }

        // 检查部分视觉媒体选择权限（Android 14+）
        val hasLimitedPermission = hasVisualUserSelectedPermission() &&
            (type == PermissionMediaType.Image || type == PermissionMediaType.Video)
        // Worked case: Image on API 34 where the user picked some photos leaves READ_MEDIA_IMAGES
        // denied but READ_MEDIA_VISUAL_USER_SELECTED granted, so the full check is false and the
        // limited check is true.
        KmpLogUtils.i(
            TAG,
            "getPermissionStats result source: type=$type, hasFullPermission=$hasFullPermission, hasLimitedPermission=$hasLimitedPermission"
        )

        // Full access is checked first, so Granted wins when the full and limited permissions are
        // both held; the example above therefore ends as Limited.
        return when {
            hasFullPermission -> PermissionState.Granted
            hasLimitedPermission -> PermissionState.Limited
            else -> PermissionState.Denied
        }
    }

    /**
     * Always false below API 34 or without an activity, so older devices never report Limited.
     */
    private fun hasVisualUserSelectedPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return false
        val currentActivity = activity ?: return false
        return ContextCompat.checkSelfPermission(
            currentActivity,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Environment.isExternalStorageManager exists only from API 30; getPermissionStats reads this
     * property only after checking SDK_INT against R.
     */
    @get:RequiresApi(api = 30)
    val documentPermissionStatus: Boolean
        get() = Environment.isExternalStorageManager()
}
