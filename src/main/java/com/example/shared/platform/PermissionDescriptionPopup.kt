/*
 * Shows a permission explanation as a full-width card pinned to the top of an activity, in
 * portrait only. show sets a flag and posts the display 300 ms later on the main thread. dismiss
 * clears that flag, so a dismiss within the delay cancels the pending display, and it also hides
 * the popup if it is visible. The PopupWindow is built on first display and reused afterwards,
 * with only its text replaced.
 */
package com.example.shared.platform

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

class PermissionDescriptionPopup {

    private var permissionPopup: PopupWindow? = null

    /**
     * Converts dp to pixels using the activity's display density and truncates the result; at
     * density 2.0, 12f becomes 24 px.
     */
    private fun dp(activity: Activity, value: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            activity.resources.displayMetrics
        ).toInt()
    }

    private fun createPopupWindow(activity: Activity): PopupWindow {
        val horizontalPadding = dp(activity, 12f)
        val marginHorizontal = dp(activity, 4f)
        // The outer padding insets the card by 4 dp at the sides and 25 dp from the top, and the
        // card adds 12 dp of padding on every side around the text.
        val topMargin = dp(activity, 25f)

        val popupTextView = TextView(activity).apply {
            // This generated id lets showPopupWindow find the TextView again when the popup is
            // reused.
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
                horizontalPadding
            )
            background = android.graphics.drawable.GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(activity, 8f).toFloat()
            }
            addView(
                popupTextView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

        val contentView = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(
                marginHorizontal,
                topMargin,
                marginHorizontal,
                0
            )
            addView(
                popupBackgroundView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

        return PopupWindow(activity).apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            animationStyle = android.R.style.Animation_Dialog
            // A transparent window background leaves the rounded white card as the only visible
            // surface.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isTouchable = true
            isOutsideTouchable = true
        }
    }

    fun show(activity: Activity, message: String?) {
        // A null or empty message, or any orientation other than portrait, shows nothing and
        // leaves the showing flag as it was.
        if (message.isNullOrEmpty()) return
        if (activity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) return

        showing = true
        val decorView = activity.window.decorView as ViewGroup
        HANDLER.postDelayed({
            // These conditions are checked again when the delayed task runs, so a dismiss in the
            // meantime, or a finishing or destroyed activity, skips the display.
            if (showing && !activity.isFinishing && !activity.isDestroyed) {
                showPopupWindow(activity, decorView, message)
            }
        }, POPUP_DELAY_MILLIS)
    }

    fun dismiss() {
        showing = false
        permissionPopup?.takeIf { it.isShowing }?.dismiss()
    }

    private fun showPopupWindow(activity: Activity, decorView: ViewGroup, message: String) {
        // The popup is created with the first activity that reaches this point and is kept for the
        // life of this object.
        val popup = permissionPopup ?: createPopupWindow(activity).also {
            permissionPopup = it
        }
        popup.contentView.findViewById<TextView>(MESSAGE_VIEW_ID)?.text = message
        popup.showAtLocation(decorView, Gravity.TOP, 0, 0)
    }

    private var showing = false

    private companion object {
        val MESSAGE_VIEW_ID: Int = View.generateViewId()
        /**
         * HANDLER posts to the main thread, and MESSAGE_VIEW_ID is generated once and shared by
         * every instance.
         */
        val HANDLER = Handler(Looper.getMainLooper())

        const val POPUP_DELAY_MILLIS = 300L
    }
}
