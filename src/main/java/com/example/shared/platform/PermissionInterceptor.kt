/*
 * Hooks into the XXPermissions request flow to explain permissions to the user.
 * launchPermissionRequest can start the request at once and overlay the description as a top popup
 * 300 ms later. In landscape, or when an ungranted special permission is involved, it instead asks
 * first through a dialog that cannot be cancelled, whose buttons either launch the request or
 * report denial. finishPermissionRequest clears requestFlag and hides the popup, so a request that
 * finishes within the delay shows no popup.
 */
package com.example.shared.platform

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions

/**
 * 权限请求拦截和统一处理类
 * 在权限请求时显示权限说明弹窗或对话框
 */
class PermissionInterceptor(private val permissionDescription: String?) :
    OnPermissionInterceptor {

    private var permissionPopup: PopupWindow? = null
    /**
     * This flag is true from launch until finishPermissionRequest, and the delayed popup task
     * checks it so the popup is skipped once the request has ended.
     */
    private var requestFlag = false

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        // 标记权限请求流程开始
        requestFlag = true
        // 获取要请求的权限列表
        val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)
        // 获取根布局，用于展示弹窗
        val decorView = activity.window.decorView as ViewGroup
        val isPortrait = activity.resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
        // The flag becomes true at the first special permission that is not yet granted, except
        // MANAGE_EXTERNAL_STORAGE below API 30, which is skipped. For example, on API 29 with only
        // that permission ungranted, the flag stays false and the popup path is used in portrait.
        var hasSpecialPermission = false
        for (permission in allPermissions) {
            if (!XXPermissions.isSpecial(permission)) {
                continue
            }
            if (XXPermissions.isGranted(activity, permission)) {
                continue
            }
            hasSpecialPermission =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                        !TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission)
            if (hasSpecialPermission) {
                break
            }
        }
        // In portrait with no qualifying special permission, the request starts immediately and
        // the description appears on top as a popup; otherwise the user must answer the
        // description dialog first.
        if (isPortrait && !hasSpecialPermission) {
            // 直接拉起权限请求
            PermissionFragment.launch(activity, allPermissions, this, callback)
            // The task runs only if the request is still open and the activity is still alive when
            // the delay ends.
            HANDLER.postDelayed({
                if (requestFlag && !activity.isFinishing && !activity.isDestroyed) {
                    showPopupWindow(activity, decorView, permissionDescription)
                }
            }, POPUP_DELAY_MILLIS)
        } else {
            // The title and button labels come from string resources looked up by name, and the
            // built-in text is used when a resource is absent.
            AlertDialog.Builder(activity)
                .setTitle(getStringSafely(activity, "tcast_permission_description_title", "权限说明"))
                .setMessage(permissionDescription)
                .setCancelable(false) // 设置不可触摸弹窗外的位置取消弹窗
                .setPositiveButton(
                    getStringSafely(
                        activity,
                        "tcast_permission_granted",
                        "授予"
                    )
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    PermissionFragment.launch(
                        activity,
                        allPermissions,
                        this,
                        callback
                    )
                }
                .setNegativeButton(
                    getStringSafely(
                        activity,
                        "tcast_permission_denied",
                        "拒绝"
                    )
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // Reports the permissions that were ungranted when this method started, with
                    // false as the second argument, and launches no request.
                    callback?.onDenied(deniedPermissions, false)
                }
                .show()
        }
    }

    /**
     * Clearing requestFlag stops a popup task that is still pending, and dismissPopupWindow hides
     * a popup that is already on screen.
     */
    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        // 标记权限请求流程结束
        requestFlag = false
        // 关闭弹窗
        dismissPopupWindow()
    }

    private fun showPopupWindow(activity: Activity, decorView: ViewGroup, message: String?) {
        // A null or empty description shows nothing, but the request itself still goes ahead.
        if (message.isNullOrEmpty()) {
            return
        }
        if (permissionPopup == null) {
            permissionPopup = createPopupWindow(activity)
        }
        permissionPopup?.contentView?.findViewById<TextView>(MESSAGE_VIEW_ID)?.text = message
        permissionPopup?.showAtLocation(decorView, Gravity.TOP, 0, 0)
    }

    private fun dismissPopupWindow() {
        permissionPopup?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * The layout is a white card with 8 dp rounded corners and 12 dp padding holding 13 sp text,
     * inset 4 dp at the sides and 25 dp from the top, in a window that spans the full width and
     * wraps its height.
     */
    private fun createPopupWindow(activity: Activity): PopupWindow {
        val horizontalPadding = dp(activity, 12f)
        val popupMarginHorizontal = dp(activity, 4f)
        val popupTopMargin = dp(activity, 25f)

        val popupTextView = TextView(activity).apply {
            id = MESSAGE_VIEW_ID
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }

        val popupBackgroundView = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(
                horizontalPadding,
                horizontalPadding,
                horizontalPadding,
                horizontalPadding,
            )
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(activity, 8f).toFloat()
            }
            addView(
                popupTextView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
        }

        val contentView = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(popupMarginHorizontal, popupTopMargin, popupMarginHorizontal, 0)
            addView(
                popupBackgroundView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
        }

        return PopupWindow(activity).apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            animationStyle = android.R.style.Animation_Dialog
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isTouchable = true
            isOutsideTouchable = true
        }
    }

    /**
     * Converts dp to pixels and truncates to Int; at density 3.0, 4f gives 12 px and 25f gives 75
     * px.
     */
    private fun dp(activity: Activity, value: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            activity.resources.displayMetrics
        ).toInt()
    }

    private fun getStringSafely(
        activity: Activity,
        resName: String,
        fallback: String,
    ): String {
        // getIdentifier returns 0 when the app package has no string resource with that name, and
        // that 0 selects the fallback.
        val resId = activity.resources.getIdentifier(resName, "string", activity.packageName)
        return if (resId != 0) activity.getString(resId) else fallback
    }

    private companion object {
        val MESSAGE_VIEW_ID: Int = View.generateViewId()
        val HANDLER = Handler(Looper.getMainLooper())

        const val POPUP_DELAY_MILLIS = 300L
    }
}
