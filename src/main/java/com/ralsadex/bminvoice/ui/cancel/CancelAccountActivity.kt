/*
 * Runs the account-cancellation flow by placing one of five page views into binding.contentMain.
 * The starting page comes from the EXTRA_CANCELLATION_TYPE extra. For the first page, the activity
 * calls ServiceApi.cancelInfo and picks page one, four or five from the result. Pages can switch
 * the view by posting an index to the shared CancelPageViewModel. onCreate sets resetDensity,
 * which isBaseOnWidth and getSizeInDp read to choose width-based or height-based scaling.
 */
package com.ralsadex.bminvoice.ui.cancel

import android.graphics.Color
import android.os.Bundle
import com.ralsadex.annotation.SensorsPagerName
import com.ralsadex.bmcomm.base.BaseActivity2
import com.ralsadex.bmcomm.bean.TitleBean
import com.ralsadex.bmcomm.ui.cancel.CancelPageSecond
import com.ralsadex.bmcomm.ui.cancel.CancelPageViewModel
import com.ralsadex.bmcomm.utils.NetworkUtils
import com.ralsadex.bmcomm.viewmodel.CancelAccountViewModel
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel
import com.ralsadex.bminvoice.databinding.ActivityCancellationAccountBinding
import com.ralsadex.libaarwrapper.R
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.bean.TclUserCancelInfo
import com.ralsadex.libaccount.callback.TclResult
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.ServiceApi
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt

@SensorsPagerName("账号注销")
class CancelAccountActivity : BaseActivity2<ActivityCancellationAccountBinding>(), CustomAdapt {

    companion object {
        /**
         * These are the page indexes that showViewByIndex accepts and that are passed as the
         * EXTRA_CANCELLATION_TYPE value; any index outside 1 to 5 adds no view.
         */
        @JvmField
        var PAGE_FIRST = 1
        @JvmField
        var PAGE_SECOND = 2
        @JvmField
        var PAGE_THIRD = 3
        @JvmField
        var PAGE_FOURTH = 4
        @JvmField
        var PAGE_FIFTH = 5
        @JvmField
        var EXTRA_CANCELLATION_TYPE = "cancel_type"
    }



    /**
     * 注销逻辑的ViewModel
     */
    private var mCancelAccountViewModel: CancelAccountViewModel? = null

    private var mUserInfoViewModel: UserInfoViewModel? = null




    /**
     * 用于接入CustomAdapt 实现适配不同界面尺寸
     */
    private var mOriginDensity = 0f//原有屏幕密度
    private var resetDensity = false


    override fun getLayoutId(): Int {
        return R.layout.activity_cancellation_account
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Density and resetDensity are set before super.onCreate, so they already hold their
        // values for any CustomAdapt call made during it.
        mOriginDensity=resources.displayMetrics.density
        //如果屏幕可展示区域的尺寸不足确保所有内容都可见，则进行修改
        /**
         * 用于接入CustomAdapt 实现适配不同界面尺寸:开始
         */
        if (AutoSizeConfig.getInstance().screenHeight / mOriginDensity < AutoSizeConfig.getInstance().designHeightInDp) {
            resetDensity = true
        }
        super.onCreate(savedInstanceState)
        /**
         * 用于接入CustomAdapt 实现适配不同界面尺寸:结束
         */
    }

    /**
     * 当前所处页面
     */
    private var mCurPage = PAGE_FIRST

    override fun initTitle() {
        super.initTitle()
        val bean = TitleBean.Build.newBuild()
            .setMainTitle(resources.getString(R.string.account_logout))
            .setLeftDrawableId(R.drawable.title_back_black)
            .setLeftListener { onBackPressed() }
            .setBgColor(Color.WHITE)
            .build()
        toolbarViewModel.titleLiveData.value = bean
    }

    override fun initBinding() {
        // Without the extra, the flow starts at PAGE_FIRST, which makes loadData request the
        // cancel info.
        mCurPage = intent.getIntExtra(EXTRA_CANCELLATION_TYPE, PAGE_FIRST)
    }

    override fun initViewModel() {
        mUserInfoViewModel = getAppViewModelProvider()?.get(UserInfoViewModel::class.java)
        mCancelAccountViewModel =
            getAppViewModelProvider()?.get(CancelAccountViewModel::class.java)

        mCancelPageViewModel = getActivityViewModelProvider()?.get(CancelPageViewModel::class.java)
        // Any index a page posts here replaces the current view.
        mCancelPageViewModel?.showViewByIndex?.observe(this){
            showViewByIndex(it)
        }
    }


    private var mCancelPageViewModel: CancelPageViewModel? = null

    override fun loadData() {
        // Only the first page needs server data; other pages, reached through a new activity
        // launched with the extra, are shown at once.
        if (PAGE_FIRST == mCurPage) {
            showLoading()
            requestCancelInfo()
        } else {
            showViewByIndex(mCurPage)
        }
    }

    fun showViewByIndex( i: Int){
        // Only one page is shown at a time; an unknown index leaves the container empty but is
        // still stored in mCurPage, and showSuccess is still called.
        binding.contentMain.removeAllViews()
        if (i == PAGE_FIRST) {
            binding.contentMain.addView(CancelPageFirst(this@CancelAccountActivity))
        } else if (i == PAGE_SECOND) {
            binding.contentMain.addView(CancelPageSecond(this@CancelAccountActivity))
        } else if (i == PAGE_THIRD) {
            binding.contentMain.addView(CancelPageThird(this@CancelAccountActivity))
        } else if (i == PAGE_FOURTH) {
            val view = CancelPageFourth(this@CancelAccountActivity)
            lifecycle.addObserver(view)
            binding.contentMain.addView(view)
        }else if(i== PAGE_FIFTH){
            binding.contentMain.addView(CancelPageFifth(this@CancelAccountActivity))
        }
        mCurPage = i
        showSuccess()
    }



    private fun requestCancelInfo() {
        // If no account or user info is loaded, no request is made and the loading state from
        // loadData stays.
        val accountInfo = mUserInfoViewModel?.accountLiveData?.value
        accountInfo?.userInfo?.let { info ->
            AccountBuilder.getInstance()
                .getApi(ServiceApi::class.java)
                .cancelInfo(info.accountId, object : TclResult.CancellationCallback {
                    override fun onSucceed(tclUerCancelInfo: TclUserCancelInfo) {
                        // cancelFailure leads to page five; otherwise the info is stored in
                        // CancelPageViewModel before page four is built.
                        if (tclUerCancelInfo.cancelFailure) {
                            showViewByIndex(PAGE_FIFTH)
                        } else {
                            mCancelPageViewModel?.tclUserCancelInfo?.value = tclUerCancelInfo
                            showViewByIndex(PAGE_FOURTH)
                        }
                    }

                    override fun onError(tclError: TclError) {
                        // With a network connection an error falls back to the first page; without
                        // one the error state is shown.
                        if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                            showViewByIndex(PAGE_FIRST)
                        } else {
                            showError()
                        }
                    }
                })
        }


    }


    /**
     * 屏幕不足时按高度适配
     */
    override fun isBaseOnWidth(): Boolean {
        // Scaling is width-based unless onCreate found the screen too short; in that case
        // getSizeInDp returns 700 as the height to fit.
        return !resetDensity
    }

    override fun getSizeInDp(): Float {
        return if(resetDensity) 700f else  -1F
    }
}
