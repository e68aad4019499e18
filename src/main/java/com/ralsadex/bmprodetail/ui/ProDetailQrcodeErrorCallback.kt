/*
 * Supplies the LoadSir error page shown when a scanned QR code is no longer valid. LoadSir
 * inflates the layout returned by onCreateView and then calls onAttach. onAttach moves the page
 * below the status bar, fills in the texts and wires the button. A one-shot global layout listener
 * then places the error block once the view has a size. The button posts a home state to the
 * activity-scoped PageStateViewModel before routing to the home page.
 */
package com.ralsadex.bmprodetail.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.kingja.loadsir.callback.Callback
import com.ralsadex.bmcomm.router.TclRouter
import com.ralsadex.bmcomm.utils.DoubleClickUtil
import com.ralsadex.bmcomm.viewmodel.PageStateConst
import com.ralsadex.bmcomm.viewmodel.PageStateViewModel
import com.ralsadex.libaarwrapper.R
import com.ralsadex.libcomm.global.utils.StatusBarUtil

class ProDetailQrcodeErrorCallback :Callback() {

    override fun onCreateView(): Int {
        return R.layout.prodetail_qrcode_error_layout
    }

    override fun onAttach(context: Context, view: View) {
        super.onAttach(context, view)
        // The cast assumes the LoadSir container hands over FrameLayout params, and the margin
        // keeps the page clear of the status bar.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context)
        view.findViewById<ImageView>(R.id.iv_error).setBackgroundResource(R.drawable.base_error)
        view.findViewById<TextView>(R.id.tv_text).setText("二维码已失效！")
        view.findViewById<TextView>(R.id.tv_tips).setText("超出有效期或已被其他用户绑定。")
        view.findViewById<TextView>(R.id.tv_button).setText("返回商城首页")
        view.findViewById<TextView>(R.id.tv_button).setOnClickListener { backToMallHome(view) }

        //布局完成后按屏幕高度调整错误区域的上边距
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire before measurement, so waiting for a nonzero size makes
                // getLocationInWindow read the settled position, and removing the listener makes
                // this run once.
                if (view.width > 0 && view.height > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val location = IntArray(2)
                    view.getLocationInWindow(location)
                    val constraint = view.findViewById<ConstraintLayout>(R.id.cl_error)
                    var layoutParams = (constraint.layoutParams as ViewGroup.MarginLayoutParams)
                    // Puts the block 19% of the app screen height below the window top, less the
                    // view's own offset; e.g. height 2000 with the view at y=100 gives 380 - 100 =
                    // 280 px.
                    layoutParams.topMargin = (ScreenUtils.getAppScreenHeight() * 0.19f).toInt() - location[1]
                    // Reassigning the params requests a new layout so the changed margin takes
                    // effect.
                    constraint.layoutParams = layoutParams
                }
            }
        })
    }

    private fun backToMallHome(v: View) {
        // Repeated taps are dropped so the state change and navigation happen once.
        if (DoubleClickUtil.isDoubleClick()) return
        // The cast requires the host context to be a FragmentActivity, and the ViewModel is scoped
        // to that activity, so other observers of it receive STATE_HOME.
        val viewModel =
            ViewModelProvider(v.context as FragmentActivity).get(PageStateViewModel::class.java)
        viewModel.notifyPageState(PageStateConst.STATE_HOME)
        TclRouter.getInstance().from(v).withString("index", "0").build("/app/home").navigation()
    }

}
