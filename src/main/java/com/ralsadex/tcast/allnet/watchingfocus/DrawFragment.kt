/*
 * Shows a short-video feed widget from the DP SDK inside this fragment by placing the widget's own
 * fragment into a container view. onViewCreated subscribes to the bus and calls init right away if
 * the SDK already reports success; otherwise a successful DPInitEvent calls it later. init lets
 * the widget be built only once per fragment instance. initDrawWidget re-posts itself every 100 ms
 * until the application's isDPInited flag is set, then builds the widget. Lifecycle and visibility
 * callbacks are passed on to the widget's fragment, and ad events are sent to CommonUtil as stage
 * codes "0" to "4".
 */
package com.ralsadex.tcast.allnet.watchingfocus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment
import com.ralsadex.ff.component.utils.common.BarUtils
import com.ralsadex.ff.component.utils.common.ColorUtils
import com.ralsadex.ff.component.utils.common.LogUtils
import com.ralsadex.ff.component.utils.common.ScreenUtils
import com.ralsadex.tcast.R
import com.ralsadex.tcast.TCastApplication
import com.ralsadex.tcast.allnet.watchingfocus.bus.Bus
import com.ralsadex.tcast.allnet.watchingfocus.bus.IBusListener
import com.ralsadex.tcast.allnet.watchingfocus.bus.event.DPInitEvent
import com.ralsadex.tcast.allnet.watchingfocus.util.DPHolder
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil

class DrawFragment : BaseFragment() {

    companion object {
        const val TAG = "DrawFragment"

        fun newInstance(): BaseFragment {
            return DrawFragment()
        }
    }


    /**
     * Stays null until initDrawWidget builds the widget, so every call forwarded through it uses
     * safe calls and does nothing before then.
     */
    private var dpWidget: IDPWidget? = null

    /**
     * Each time the fragment becomes visible it leaves full-screen mode, turns status bar light
     * mode off and colours the bar tcast_black.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        activity?.let { ScreenUtils.setNonFullScreen(it) }
        activity?.let { BarUtils.setStatusBarLightMode(it, false) }
        activity?.let { BarUtils.setStatusBarColor(it, ColorUtils.getColor(R.color.tcast_black)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The supplied inflater and container are not used: the layout is inflated with a null
        // parent and is not attached, so the parent's layout params are not applied to the root
        // view.
        return LayoutInflater.from(context).inflate(R.layout.tcast_media_fragment_wrapper, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before the isInitSuccess check so that an init event arriving
        // afterwards still reaches this fragment; if both paths fire, the isInited guard in init
        // stops a second build.
        Bus.getInstance().addListener(function)
        if (DPSdk.isInitSuccess()) {
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same listener instance that onViewCreated added.
        Bus.getInstance().removeListener(function)
    }

    /**
     * Kept as one property so addListener and removeListener get the same object; any event other
     * than a successful DPInitEvent is ignored.
     */
    val function = IBusListener {
        if (it is DPInitEvent && it.isSuccess) {
            init()
        }
    }

    private var isInited = false

    /**
     * isInited is set as soon as initDrawWidget returns, even if that call only scheduled a retry,
     * so later calls return at once and the pending retry finishes the build.
     */
    fun init() {
        if (isInited) {
            return
        }
        initDrawWidget()
        isInited = true
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume")
        dpWidget?.fragment?.onResume()

        // Starts app-level DP setup when it is not done yet; initDrawWidget's retry loop waits on
        // this same isDPInited flag.
        if (!TCastApplication.getInstance().isDPInited) {
            TCastApplication.getInstance().initDp()
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause")
        dpWidget?.fragment?.onPause()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.d(TAG, "setUserVisibleHint $isVisibleToUser")
        dpWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(TAG, "onHiddenChanged $hidden")
        dpWidget?.fragment?.onHiddenChanged(hidden)
    }

    private fun initDrawWidget() {
        // If the fragment has no view at this point, view is null, no retry is posted and no
        // widget is built.
        if (!TCastApplication.getInstance().isDPInited) {
            // Retry shortly until the DP SDK has finished initialising
            view?.postDelayed({
                initDrawWidget()
            }, 100L)
            return
        }
        // The widget is built through DPHolder with ad offset 0, draw content type 3 and the close
        // button hidden; both listeners below are attached to it.
        dpWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(3)
                .hideClose(true, null)
                .listener(object : IDPDrawListener() {
                    // Every feed callback in this listener only writes a debug log line.
                    override fun onDPRefreshFinish() {
                        LogUtils.d(TAG, "onDPRefreshFinish")
                    }

                    override fun onDPPageChange(position: Int) {
                        LogUtils.d(TAG, "onDPPageChange: $position")
                    }

                    override fun onDPVideoPlay(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPVideoPlay")
                    }

                    override fun onDPVideoCompletion(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPVideoCompletion: ")
                    }

                    override fun onDPVideoOver(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPVideoOver")
                    }

                    override fun onDPClose() {
                        LogUtils.d(TAG, "onDPClose")
                    }

                    override fun onDPRequestStart(map: Map<String, Any>?) {
                        LogUtils.d(TAG, "onDPRequestStart")
                    }

                    override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                        LogUtils.d(TAG, "onDPRequestSuccess")
                    }

                    override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                        LogUtils.d(TAG, "onDPRequestFail")
                    }

                    override fun onDPClickAuthorName(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPClickAuthorName")
                    }

                    override fun onDPClickAvatar(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPClickAvatar")
                    }

                    override fun onDPClickComment(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPClickComment")
                    }

                    override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPClickLike")
                    }

                    override fun onDPVideoPause(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPVideoPause")
                    }

                    override fun onDPVideoContinue(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPVideoContinue")
                    }

                    override fun onDPClickShare(map: MutableMap<String, Any>?) {
                        LogUtils.d(TAG, "onDPClickShare $map")
                    }

                })
                .adListener(object : IDPAdListener() {
                    // Ad stages are reported with codes "0" request, "1" request success, "2"
                    // request fail, "3" show and "4" click. When the map has no ad_id, null is
                    // passed; a non-String value makes the cast throw ClassCastException.
                    override fun onDPAdRequest(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdRequest map =  $map")
                        CommonUtil.BI_Report_CSJ_SHORT_VIDEO_AD_Load("0", map["ad_id"] as String?)
                    }

                    override fun onDPAdRequestSuccess(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdRequestSuccess map = $map")
                        CommonUtil.BI_Report_CSJ_SHORT_VIDEO_AD_Load("1", map["ad_id"] as String?)
                    }

                    override fun onDPAdRequestFail(code: Int, msg: String, map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdRequestFail map = $map")
                        CommonUtil.BI_Report_CSJ_SHORT_VIDEO_AD_Load("2", map["ad_id"] as String?)
                    }

                    // Fill failures and the playback callbacks below are only logged, not
                    // reported.
                    override fun onDPAdFillFail(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdFillFail map = $map")
                    }

                    override fun onDPAdShow(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdShow map = $map")
                        CommonUtil.BI_Report_CSJ_SHORT_VIDEO_AD_Load("3", map.get("ad_id") as String?)
                    }

                    override fun onDPAdPlayStart(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdPlayStart map = $map")
                    }

                    override fun onDPAdPlayPause(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdPlayPause map = $map")
                    }

                    override fun onDPAdPlayContinue(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdPlayContinue map = $map")
                    }

                    override fun onDPAdPlayComplete(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdPlayComplete map = $map")
                    }

                    override fun onDPAdClicked(map: Map<String, Any>) {
                        LogUtils.d(TAG, "onDPAdClicked map = $map")
                        CommonUtil.BI_Report_CSJ_SHORT_VIDEO_AD_Load("4", map.get("ad_id") as String?)
                    }
                }))

        // Passes the host's current visibility hint to the widget fragment before it is attached,
        // so it starts in the same visible state.
        dpWidget?.fragment?.setUserVisibleHint(userVisibleHint)
        dpWidget?.let {
            // A delayed retry can run after the fragment has been detached; childFragmentManager
            // throws when the fragment is not attached, so the transaction is skipped.
            if (!isAdded) {
                return
            }
            // Runs the replace at once rather than queueing it, and does not throw if the host's
            // state has already been saved; in that case the change can be lost on restore.
            childFragmentManager.beginTransaction().replace(R.id.fl_container, it.fragment).commitNowAllowingStateLoss()
        }
    }

}
